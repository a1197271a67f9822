package swapcallbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.nordadex.stadroid.wallet.data.model.Currency

object SwapCallbacks {
    /** The selected source currency as LiveData. */
    @JvmField
    val sourceCurrencyObserver: (Currency?) -> LiveData<Currency?> = { MutableLiveData(it) }
}
