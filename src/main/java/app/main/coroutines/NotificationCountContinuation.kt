/*
 * Fetches the notification count through the view model's use case and forwards each value the
 * callback reports into maintenanceCode.
 */
package app.main.coroutines

import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NotificationCountContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /** As PaymentMethodObserver launches it on the view model's scope. */
    constructor(viewModel: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        viewModel.getNotificationCountUseCase.fetchNotificationCount {
            // postValue hands the value to the main thread, so the callback may run on another
            // thread.
            viewModel.maintenanceCode.postValue(it)
        }
    }
}
