package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.l0_2;

/**
 * Base class for the search input binding. Subclasses store searchText through setSearchText.
 */
public abstract class SearchInputBindingBase extends ViewDataBinding {
    public l0_2<String> searchText;

    public SearchInputBindingBase(final Object o, final View view) {
        // One observable field slot.
        super(o, view, 1);
    }

    public abstract void setSearchText(final l0_2<String> searchText);
}
