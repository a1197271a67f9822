/*
 * Fetches currencies through the model's use case and assigns them to model.currencies.
 */
package app.currency

import io.nordadex.stadroid.swap.presentation.SwapViewModel

class CurrencyListCoroutine(
    private val model: SwapViewModel,
) {
    suspend fun getCurrencyList() {
        model.currencies.value =
            model.currencyListUseCase.fetchCurrencies()
    }
}
