/*
 * Holds direct references to the views of a market list header: a header layout, a stub for a
 * search section, and four tab labels, each paired with its own sort icon binding. The constructor
 * only stores what it is given, so nothing here inflates or looks up views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of the market tabs header: the four column labels, each with its own included sort icon.
 * The 5 passed up reserves five observable slots.
 */
public abstract class NewFragmentAllMarketsBinding extends ViewDataBinding {
    /**
     * Each label argument comes just before its sort icon, and callers must keep this order.
     * Parameters of the same type can be swapped, for example tvPairTab and tvPriceTab, without a
     * compile error, yet the wrong views would be bound.
     */
    public NewFragmentAllMarketsBinding(Object bindingComponent, View root, final ConstraintLayout headerLayout, final androidx.databinding.ViewStubProxy searchSection, final MaterialTextView tvChangeTab, final SortIconBinding sortIconChange, final MaterialTextView tvPairTab, final SortIconBinding sortIconPair, final MaterialTextView tvPriceTab, final SortIconBinding sortIconPrice, final MaterialTextView tvVolumeTab, final SortIconBinding sortIconVolume) {
        super(bindingComponent, root, 5);
        this.headerLayout = headerLayout;
        this.searchSection = searchSection;
        this.tvChangeTab = tvChangeTab;
        this.sortIconChange = sortIconChange;
        this.tvPairTab = tvPairTab;
        this.sortIconPair = sortIconPair;
        this.tvPriceTab = tvPriceTab;
        this.sortIconPrice = sortIconPrice;
        this.tvVolumeTab = tvVolumeTab;
        this.sortIconVolume = sortIconVolume;
    }

    /**
     * All fields are final and set once in the constructor, so they keep the same view references
     * for the whole life of the binding.
     */
    public final ConstraintLayout headerLayout;
    /**
     * This is a ViewStubProxy rather than a view, since the search section stays a stub and may
     * have no view until it is inflated.
     */
    public final androidx.databinding.ViewStubProxy searchSection;
    public final MaterialTextView tvChangeTab;
    public final SortIconBinding sortIconChange;
    public final MaterialTextView tvPairTab;
    public final SortIconBinding sortIconPair;
    public final MaterialTextView tvPriceTab;
    public final SortIconBinding sortIconPrice;
    public final MaterialTextView tvVolumeTab;
    public final SortIconBinding sortIconVolume;
}
