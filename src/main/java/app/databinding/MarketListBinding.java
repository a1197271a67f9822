/*
 * Abstract binding base that holds an included header binding and a public view-model field,
 * reserving two observable-field slots for the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MarketListBinding extends ViewDataBinding {
    public static final int NONE;
    // variables
    public io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel viewModel;
    public final SearchInputBindingBase header;

    static {
        NONE = 0;
    }

    public MarketListBinding(Object _bindingComponent, View _root
        , SearchInputBindingBase header) {
        super(_bindingComponent, _root, 2);
        this.header = header;
    }
    public abstract void setViewModel(io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel ViewModel);
}
