/*
 * Holds address-book state for the address screens. At construction it fetches all networks once
 * into cachedNetworks. getMyAddresses posts Loading and then the use case's result to
 * addressesLiveData. lastQuery serves both as the list filter and as the selected currency, and
 * networks is derived from it. The delete, update and single-address results are exposed as
 * MutableLiveData for observers.
 */
package io.nordadex.stadroid.profile.addressbook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import javax.inject.Inject
import kotlinx.coroutines.launch
import usecase.GetAllAddressesUseCase
import addressbook.saveCryptocurrencyAddress
import usecase.GetAllNetworksImmediatelyUseCase

@HiltViewModel
class MyAddressBookSharedViewModel @Inject constructor(
    private val getAllCryptoCurrencyNetworkImmediatelyUseCase: GetAllNetworksImmediatelyUseCase,
    val addressesUseCase: GetAllAddressesUseCase,
) : ViewModel() {

    /**
     * Stays null until the init fetch succeeds, and stays null if it fails; networks is null in
     * that case.
     */
    @JvmField
    var cachedNetworks: List<CryptocurrencyNetwork>? = null

    val addressesLiveData = MutableLiveData<ApiResult<List<CryptocurrencyAddress>>>()
    val deleteResult = MutableLiveData<Pair<ApiResult<CryptocurrencyAddress>, Int>>()
    val updateResult = MutableLiveData<Pair<ApiResult<CryptocurrencyAddress>, Int>>()
    val singleAddressResult = MutableLiveData<ApiResult<CryptocurrencyAddress>>()

    init {
        viewModelScope.launch {
            val nets = getAllCryptoCurrencyNetworkImmediatelyUseCase.call()
            // A non-success result is dropped without retry.
            if (nets is ApiResult.Success) cachedNetworks = nets.response
        }
    }

    @JvmField
    var addresses: ArrayList<CryptocurrencyAddress>? = null
    /**
     * Setting this changes the fragment's filter, selectedCurrency and networks together.
     */
    @JvmField
    var lastQuery: String? = null
    val selectedCurrency get() = lastQuery
    /** The networks of the selected currency. */
    val networks get() = cachedNetworks?.filter { it.cryptocurrencySymbol == lastQuery }
    @JvmField
    var selectedNetwork: CryptocurrencyNetwork? = null

    var networkLiveData: LiveData<Boolean>? = null

    val isCreatingLiveData = MutableLiveData(false)
    val isDeletingLiveData = MutableLiveData(false)
    @JvmField
    val isUpdatingLiveData = MutableLiveData(false)

    /** True while a create, delete or update runs (the add-address screen merges the three). */
    lateinit var areAllInputsValid: LiveData<Boolean>
    /**
     * Defaults to Withdrawal.
     */
    var requestCryptoAddressType = RequestCryptoAddressType.Withdrawal

    /** Saves a withdrawal address for the selected currency (POST apiv2/cryptocurrency-addresses); the result reaches singleAddressResult. */
    fun createCryptocurrencyAddress(request: CryptoAddressRequest) = viewModelScope.launch {
        // A withdrawal gets id 0L and selectedCurrency as its symbol, which may be null. A
        // DepositRequest throws UnsupportedOperationException inside the coroutine.
        when (request) {
            is WithdrawalRequest -> saveCryptocurrencyAddress(CryptocurrencyAddress(0L, selectedCurrency, request.address, null, request.addressNote, request.tag, request.chain))
            is DepositRequest -> throw UnsupportedOperationException("no endpoint saves a deposit address's note")
        }
    }

    /** Keeps a saved address in the held list (the tree has no Room table for addresses). */
    fun insertToRoom(address: CryptocurrencyAddress) { addresses?.add(address) }

    /**
     * Posts Loading first so observers hide content, then posts the use case's result from
     * viewModelScope.
     */
    fun getMyAddresses() {
        addressesLiveData.postValue(ApiResult.Loading)
        viewModelScope.launch {
            addressesLiveData.postValue(addressesUseCase.call())
        }
    }

}
