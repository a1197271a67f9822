/*
 * Abstract holder for a market list layout: a root ConstraintLayout with four text labels, each
 * paired with an IconsBinding section, plus a MarketListViewModel that is set through an abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;

public abstract class MarketListItemsBinding extends ViewDataBinding {

    /**
     * NONE is fixed at 0 in the static block below.
     */
    public static final int NONE;

    public MarketListViewModel viewModel;

    public final ConstraintLayout marketListRoot;
    public final MaterialTextView labelOne;
    /**
     * Sections are nested IconsBinding objects, so their icons and SortOrder setters are reached
     * through these fields.
     */
    public final IconsBinding sectionOne;
    public final MaterialTextView labelTwo;
    public final IconsBinding sectionTwo;
    public final MaterialTextView labelThree;
    public final IconsBinding sectionThree;
    public final MaterialTextView labelFour;
    public final IconsBinding sectionFour;

    static {
        NONE = 0;
    }

    public MarketListItemsBinding(Object _bindingComponent, View _root
        , ConstraintLayout marketListRoot
        , MaterialTextView labelOne
        , IconsBinding sectionOne
        , MaterialTextView labelTwo
        , IconsBinding sectionTwo
        , MaterialTextView labelThree
        , IconsBinding sectionThree
        , MaterialTextView labelFour
        , IconsBinding sectionFour
        ) {
        // Six observed-field slots are reserved for the concrete subclass's registrations.
        super((Object)_bindingComponent, _root, 6);
        this.marketListRoot = marketListRoot;
        this.labelOne = labelOne;
        this.sectionOne = sectionOne;
        this.labelTwo = labelTwo;
        this.sectionTwo = sectionTwo;
        this.labelThree = labelThree;
        this.sectionThree = sectionThree;
        this.labelFour = labelFour;
        this.sectionFour = sectionFour;
    }
    public abstract void setViewModel(MarketListViewModel ViewModel);
}
