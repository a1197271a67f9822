package app.market

import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The use cases are Java and take the continuation as their last argument; these let Kotlin suspend on them.
suspend fun CurrencyListUseCase.fetchCurrencies() = suspendCoroutineUninterceptedOrReturn<List<Currency>> { fetchCurrencies(it) }

suspend fun CurrencyLookupUseCase.fetchCurrency(name: String) = suspendCoroutineUninterceptedOrReturn<Currency?> { fetchCurrency(name, it) }
