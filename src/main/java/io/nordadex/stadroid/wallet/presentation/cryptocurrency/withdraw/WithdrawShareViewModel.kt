/*
 * Holds state for the withdraw screens as LiveData that fragments observe and write. Creating it
 * starts two loads: the verification status, fetched on the IO dispatcher and posted, and the
 * financial model, which is marked Loading first and then replaced on the main-thread scope.
 * getCryptocurrencyNetworks fills cryptocurrencyNetworks for a symbol. selectNetworkAction
 * publishes the picked network both to selectedNetworkState and to the lasting selectedNetwork.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import app.profile.repository.fetchVerificationStatus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.verification.VerificationStatusFetcher
import app.ui4.SingleEventLiveData
import app.wallet.usecase.AddressUseCase
import app.wallet.usecase.FinancialModelUseCase
import app.wallet.usecase.OrderUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class WithdrawShareViewModel @Inject constructor(
    private val priceListUseCase: OrderUseCase,
    val cryptoCurrencyUseCase: AddressUseCase,
    val fetchVerificationStatusUseCase: VerificationStatusFetcher,
    val getRemainBalanceUseCase: FinancialModelUseCase,
    settings: UserSettings
) : ViewModel() {
    /**
     * Holds no value until something sets it, so observers receive nothing at first.
     */
    var isLoading = MutableLiveData<Boolean>()
    // The network page's state, which WithdrawPageListener observes while that page shows
    @JvmField val assetsState = MutableLiveData<Boolean>()
    // Whether the chosen network can be withdrawn to, published by TransferNetworkFragment
    val isWithdrawEnabled = MutableLiveData<Boolean>()
    private val onCryptocurrencyCode = MutableLiveData<String>()
    private val onAddressData = MutableLiveData<String>()
    var cryptocurrencyNetworks = MutableLiveData<List<CryptocurrencyNetwork>>()

    @JvmField
    var selectedNetwork = MutableLiveData<CryptocurrencyNetwork>()
    private val onNetworkCryptocurrencyCode = MutableLiveData<String>()
    private val onFiatCryptocurrencyCode = MutableLiveData<String>()
    private val selectedNetworkUniqueKeyData = MutableLiveData<String>()
    /**
     * Unlike the other holders, this one starts with a value, true.
     */
    private val onChangeOrientation = MutableLiveData<Boolean>(true)
    private val shareResolutionData = MutableLiveData<String>()
    private val onValueAmountData = MutableLiveData<String>()
    val cryptocurrencyAddresses = MutableLiveData<ApiResult<List<CryptocurrencyAddress>>>()
    val verificationStatus = MutableLiveData<ApiResult<UserVerificationStatus>>()
    val cryptoFinancialModel = MutableLiveData<ApiResult<CryptoFinancialModel>>()

    init {
        // postValue is required because this coroutine runs off the main thread, where assigning
        // value would throw. Several posts made close together may arrive as only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            verificationStatus.postValue(fetchVerificationStatusUseCase.repository.fetchVerificationStatus())
        }
        // Set synchronously before the coroutine so that observers attached right after
        // construction see Loading rather than no value. The launch below uses the main
        // dispatcher, so it may assign value directly.
        cryptoFinancialModel.value = ApiResult.Loading
        viewModelScope.launch {
            cryptoFinancialModel.value = getRemainBalanceUseCase()
        }
    }

    /**
     * Each call starts a new coroutine and returns its Job. Overlapping calls for different
     * symbols can finish in any order, and the last result to arrive stays.
     */
    fun getCryptocurrencyNetworks(symbol: String) =
        viewModelScope.launch {
            cryptocurrencyNetworks.value = cryptoCurrencyUseCase.getCryptocurrencyNetworks(symbol)
        }
    val selectedNetworkState = SingleEventLiveData<CryptocurrencyNetwork>()

    /**
     * The same network goes into both holders, selectedNetworkState first. Because the launch uses
     * the main dispatcher, both assignments happen on the main thread.
     */
    fun selectNetworkAction(selectNetwork: CryptocurrencyNetwork) {
        viewModelScope.launch {
            selectedNetworkState.value = selectNetwork
            this@WithdrawShareViewModel.selectedNetwork.value = selectNetwork
        }
    }

}
