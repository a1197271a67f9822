/*
 * Starts a cancel request for one order on the view model's scope, using the IO dispatcher, and
 * then posts the order id wrapped in an Event to userIdLiveData. When it is run as a suspend
 * function of a CoroutineScope, the scope passed in is ignored.
 */
package app.observers2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CancelOrderCoroutine(
    private val model: DashboardViewModel,
    private val orderId: Long,
    private val market: String,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(model: DashboardViewModel, orderId: Long, market: String, position: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model, orderId, market, position)
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        try {
            // launch returns at once, so the id is posted before the request finishes. Exceptions
            // thrown inside the launched block never reach the catch below.
            model.viewModelScope.launch(Dispatchers.IO) {
                CancelOrderRequestCoroutine(model, market, orderId, position).invoke()
            }
            model.userIdLiveData.postValue(app.ui.Event(orderId))
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: DashboardViewModel.cancelOrder")
        }
    }
}
