/*
 * Orders a SortedList by handing each comparison to a replaceable comparator field, while
 * subclasses supply the remaining item and content checks.
 */
package app.ui4;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.Comparator;

/** A SortedList callback that orders by a replaceable comparator. */
public abstract class ComparatorCallback extends SortedListAdapterCallback {
    /**
     * This field is read on each compare, so a null value makes compare throw.
     */
    public Comparator comparator;

    public ComparatorCallback(RecyclerView.Adapter<?> adapter, Comparator comparator) {
        super(adapter);
        this.comparator = comparator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparator.compare(o1, o2);
    }
}
