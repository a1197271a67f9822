package io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.usecase.AddressUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import app.wallet.usecase.DepositUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.DepositInfo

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

    val depositInfo = MutableLiveData<ApiResult<DepositInfo>>()

    /**
     * Holds no value until a network is chosen, so observers get nothing before then.
     */
    val selectedNetwork = MutableLiveData<CryptocurrencyNetwork>()

    val networks = MutableLiveData<List<CryptocurrencyNetwork>>()

}
