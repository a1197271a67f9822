/*
 * Zero-argument function that keeps a FiatSharedViewModel and acts as a factory, so every
 * invocation gives a separate PageKeyedBankingDepositIdDataSource rather than a shared one.
 */
package wallet.fiat.coroutines;

import app.deposit.ui.PageKeyedBankingDepositIdDataSource;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;

import kotlin.jvm.functions.Function0;

public final class FiatSharedStateProvider extends Lambda implements Function0 {
    public final FiatSharedViewModel viewModel;

    public FiatSharedStateProvider(FiatSharedViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    // Creates a new data source over the view model's deposit id use case
    @Override
    public final Object invoke() {
        // The use case field is read at call time, not at construction.
        return new PageKeyedBankingDepositIdDataSource(viewModel.getBankingDepositIdListUseCase);
    }

}
