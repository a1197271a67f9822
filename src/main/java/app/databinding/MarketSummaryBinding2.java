package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for a row with a title and three value texts, each with its own included sort icon.
 * The 5 passed up reserves five observable slots.
 */
public abstract class MarketSummaryBinding2 extends ViewDataBinding {
    public MarketSummaryBinding2(Object bindingComponent, View root, final ConstraintLayout rootLayout, final androidx.constraintlayout.widget.Barrier barrier, final MaterialTextView titleText, final SortIconBinding titleSortIcon, final MaterialTextView valueText1, final SortIconBinding sortIcon1, final MaterialTextView valueText2, final SortIconBinding sortIcon2, final MaterialTextView valueText3, final SortIconBinding sortIcon3) {
        super(bindingComponent, root, 5);
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.titleText = titleText;
        this.titleSortIcon = titleSortIcon;
        this.valueText1 = valueText1;
        this.sortIcon1 = sortIcon1;
        this.valueText2 = valueText2;
        this.sortIcon2 = sortIcon2;
        this.valueText3 = valueText3;
        this.sortIcon3 = sortIcon3;
    }

    public final ConstraintLayout rootLayout;
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final MaterialTextView titleText;
    public final SortIconBinding titleSortIcon;
    public final MaterialTextView valueText1;
    public final SortIconBinding sortIcon1;
    public final MaterialTextView valueText2;
    public final SortIconBinding sortIcon2;
    public final MaterialTextView valueText3;
    public final SortIconBinding sortIcon3;
}
