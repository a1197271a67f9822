package app.market

import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import io.nordadex.stadroid.wallet.data.model.Currency

// The use cases' own suspend members answer these calls (a member wins over these extensions).
suspend fun CurrencyListUseCase.fetchCurrencies(): List<Currency> = fetchCurrencies()

suspend fun CurrencyLookupUseCase.fetchCurrency(name: String): Currency? = fetchCurrency(name)
