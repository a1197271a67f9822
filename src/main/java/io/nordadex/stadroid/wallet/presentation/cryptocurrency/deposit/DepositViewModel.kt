package io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.usecase.AddressUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import app.wallet.repository.CryptoNetworksFetch
import app.wallet.repository.DepositInfoFetch
import app.wallet.repository.RenewDepositInfoCoroutine
import app.wallet.usecase.DepositUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.DepositInfo
import kotlinx.coroutines.withContext

class DepositViewModel(
    val getCurrencyUseCase: CurrencyLookupUseCase,
    val depositUseCase: DepositUseCase,
    val cryptoCurrencyUseCase: AddressUseCase,
    val userSettings: UserSettings,
) : ViewModel() {

    /**
     * Assigned by DepositFragment in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cryptocurrencySymbol: String

    @JvmField
    val depositInfo = MutableLiveData<ApiResult<DepositInfo>>()

    /**
     * Holds no value until a network is chosen, so observers get nothing before then.
     */
    @JvmField
    val selectedNetwork = MutableLiveData<CryptocurrencyNetwork>()

    @JvmField
    val networks = MutableLiveData<List<CryptocurrencyNetwork>>()

    // The address (and tag) of the selected network
    suspend fun loadDepositAddress() = postDepositInfo { DepositInfoFetch(depositUseCase.repository, cryptocurrencySymbol, it)() }

    // A new address for the selected network, where the network allows renewal
    suspend fun renewDepositAddress() = postDepositInfo { RenewDepositInfoCoroutine(depositUseCase.repository, cryptocurrencySymbol, it)() }

    private suspend fun postDepositInfo(fetch: suspend (String) -> ApiResult<DepositInfo>) {
        val chain = selectedNetwork.value?.chain ?: return
        depositInfo.postValue(ApiResult.Loading)
        depositInfo.postValue(withContext(depositUseCase.repository.ioDispatcher) { fetch(chain) })
    }
}

// The symbol's networks from the stored currency list; the screen's network choice (DispatchObserver 3) lists them and
// selects the first, which loads its address (ObserverDispatcher 15)
suspend fun loadDepositInfo(viewModel: DepositViewModel, symbol: String) {
    val list = withContext(viewModel.depositUseCase.repository.ioDispatcher) {
        CryptoNetworksFetch(viewModel.depositUseCase.repository, symbol)()
    }
    viewModel.networks.postValue(list)
}

// The deposit screen's "renew" (DialogClickHandler): a new address, then onDone puts it in the view
suspend fun renewDepositAddress(viewModel: DepositViewModel, onDone: () -> Unit) {
    viewModel.renewDepositAddress()
    onDone()
}
