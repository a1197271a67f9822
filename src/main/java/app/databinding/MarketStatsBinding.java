/*
 * Abstract base for a panel of three market texts (price, change, volume) tied to a
 * MarketViewModel. The setter is left to a concrete subclass, and getViewModel returns whatever
 * was last stored in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

public abstract class MarketStatsBinding extends ViewDataBinding {
    public static final int ZERO;
    public MarketViewModel mViewModel;
    public final MaterialTextView priceText;
    public final MaterialTextView changeText;
    public final MaterialTextView volumeText;

    static {
        ZERO = 0;
    }

    public MarketStatsBinding(Object bindingComponent, View root
        , MaterialTextView priceText
        , MaterialTextView changeText
        , MaterialTextView volumeText
    ) {
        // Four observable slots are reserved, so a subclass may register ids 0 to 3.
        super(bindingComponent, root, 4);
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
    }

    public MarketViewModel getViewModel() { return mViewModel; }

    public abstract void setViewModel(MarketViewModel viewModel);
}
