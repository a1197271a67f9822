/*
 * Calls the view model's cancel-all use case and hands its result, along with
 * allOrdersCancelResult, to postAsEvent.
 */
package app.observers2

import app.livedata.postAsEvent
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

class CancelAllOrdersCoroutine(private val model: DashboardViewModel) {
    suspend operator fun invoke() {
        postAsEvent(model.cancelAllActiveOrderUseCase(), model.allOrdersCancelResult)
    }
}
