/*
 * Resolves a symbol to a currency and stores it in the view model's destCurrencyInput. It then
 * returns that same shared LiveData, so observers see the updated input.
 */
package app.currency;

import io.nordadex.stadroid.swap.presentation.SwapViewModel;

import androidx.arch.core.util.Function;

public final class SourceCurrencyMapper implements Function {
    public final SwapViewModel viewModel;

    public SourceCurrencyMapper(SwapViewModel swapViewModel) {
        this.viewModel = swapViewModel;
    }

    @Override
    public final Object apply(Object o1) {
        String str = (String) o1;
        // A null symbol leaves destCurrencyInput as it was.
        if (str == null) {
            return null;
        }
        SwapViewModel swapViewModel = this.viewModel;
        // setValue is only allowed on the main thread. The stored currency is null when the use
        // case finds no match.
        swapViewModel.destCurrencyInput.setValue(swapViewModel.useCurrencyUseCase.getCurrency(str));
        return swapViewModel.destCurrencyInput;
    }
}
