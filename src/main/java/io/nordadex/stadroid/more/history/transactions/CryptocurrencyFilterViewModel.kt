/*
 * Holds the state of the currency filter sheet: the selected currency, which is bound into the
 * layout, and the currency list fetched through CurrencyListUseCase.
 */
package io.nordadex.stadroid.more.history.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.wallet.data.model.Currency
import javax.inject.Inject
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase

@HiltViewModel
class CryptocurrencyFilterViewModel @Inject constructor(
    private val currencyListUseCase: CurrencyListUseCase,
    @JvmField
    val useCurrencyUseCase: CurrencyCacheUseCase
) : ViewModel() {

    // filter

    val selectedCurrency: MutableLiveData<String?> = MutableLiveData(null)

    // data

    val currencies: MutableLiveData<List<Currency>?> = MutableLiveData()

    /**
     * postValue delivers the list on the main thread later. If it is called twice before delivery,
     * observers see only the last list.
     */
    suspend fun loadCurrencies() = currencies.postValue(currencyListUseCase.fetchCurrencies())

}
