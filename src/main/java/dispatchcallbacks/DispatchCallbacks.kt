/*
 * Keeps one shared function that wraps a currency, null included, in a new MutableLiveData on each
 * call.
 */
package dispatchcallbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.nordadex.stadroid.wallet.data.model.Currency

object DispatchCallbacks {
    /** The selected destination currency as LiveData. */
    @JvmField
    val sourcePriceUnitObserver: (Currency?) -> LiveData<Currency?> = { MutableLiveData(it) }
}
