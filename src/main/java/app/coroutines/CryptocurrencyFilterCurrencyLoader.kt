/*
 * Fetches currencies through the view model's use case and stores the result in its _currencies
 * value.
 */
package app.coroutines

import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel

class CryptocurrencyFilterCurrencyLoader(
    private val model: CryptocurrencyFilterViewModel
) {
    suspend fun load() {
        model._currencies.value = model._currencyListUseCase.fetchCurrencies()
    }
}
