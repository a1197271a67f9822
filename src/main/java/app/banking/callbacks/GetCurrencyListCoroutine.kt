/*
 * Loads the currency list through the use case into the view model's currencies holder.
 */
package app.banking.callbacks

import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel

suspend fun BankingViewModel.getCurrencyListCoroutine() {
    currencies.value = currencyListUseCase.fetchCurrencies()
}
