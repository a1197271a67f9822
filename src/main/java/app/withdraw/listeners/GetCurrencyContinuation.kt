/*
 * Fetches the currency for the given asset and writes it straight into selectedCurrency.
 */
package app.withdraw.listeners

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

internal suspend fun WithdrawViewModel.getCurrency(asset: String) {
        selectedCurrency.value = getCurrencyUseCase.fetchCurrency(asset)
    }
