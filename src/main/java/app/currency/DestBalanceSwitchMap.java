/*
 * Turns a selected symbol into a LiveData that follows the view model's balance overviews and
 * holds the entry DestBalanceFinder picks for that symbol.
 */
package app.currency;

import androidx.lifecycle.Transformations;

import io.nordadex.stadroid.swap.presentation.SwapViewModel;

import androidx.arch.core.util.Function;

public final class DestBalanceSwitchMap implements Function {
    public final SwapViewModel viewModel;

    public DestBalanceSwitchMap(SwapViewModel swapViewModel) {
        this.viewModel = swapViewModel;
    }

    @Override
    public final Object apply(Object o1) {
        String str = (String) o1;
        // A null symbol yields null instead of a mapped LiveData.
        if (str == null) {
            return null;
        }
        return Transformations.map(this.viewModel.balanceOverviews, new DestBalanceFinder(this.viewModel, str)::apply);
    }
}
