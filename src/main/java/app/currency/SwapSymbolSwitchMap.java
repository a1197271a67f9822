/*
 * Turns a symbol into a LiveData that follows the view model's priceLive and applies a
 * PriceBySymbolFunction built for that symbol.
 */
package app.currency;

import androidx.lifecycle.Transformations;

import app.support.PriceBySymbolFunction;

import io.nordadex.stadroid.swap.presentation.SwapViewModel;

import androidx.arch.core.util.Function;

public final class SwapSymbolSwitchMap implements Function {
    public final SwapViewModel viewModel;

    public SwapSymbolSwitchMap(SwapViewModel swapViewModel) {
        this.viewModel = swapViewModel;
    }

    @Override
    public final Object apply(Object o1) {
        String str = (String) o1;
        if (str == null) {
            // A null symbol gives null rather than a mapped LiveData.
            return null;
        }
        // Each call builds a new mapped LiveData and function, so nothing is shared between
        // symbols.
        return Transformations.map(this.viewModel.priceLive, new PriceBySymbolFunction(str)::apply);
    }
}
