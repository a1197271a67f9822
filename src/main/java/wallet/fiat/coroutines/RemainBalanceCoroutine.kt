/*
 * Fetches the financial model from the remaining-balance use case and assigns it straight to
 * cryptoFinancialResult's value.
 */
package wallet.fiat.coroutines

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel

/**
 * Coroutine representation of [FiatSharedViewModel.getRemainBalance].
 */
internal suspend fun remainBalanceCoroutine(
    viewModel: FiatSharedViewModel,
) {
    viewModel.cryptoFinancialResult.value = viewModel.getRemainBalanceUseCase.fetchFinancialModel()
}
