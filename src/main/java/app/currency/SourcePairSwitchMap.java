package app.currency;

import androidx.lifecycle.Transformations;

import prices.PriceLookupFunction;

import io.nordadex.stadroid.swap.presentation.SwapViewModel;

import androidx.arch.core.util.Function;

public final class SourcePairSwitchMap implements Function {
    public final SwapViewModel viewModel;

    public SourcePairSwitchMap(SwapViewModel swapViewModel) {
        this.viewModel = swapViewModel;
    }

    @Override
    public final Object apply(Object o1) {
        // A null symbol yields null. Otherwise the result is built from priceLive and a
        // PriceLookupFunction given the symbol and 2.
        String str = (String) o1;
        if (str == null) {
            return null;
        }
        return Transformations.map(this.viewModel.priceLive, new PriceLookupFunction(str, 2));
    }
}
