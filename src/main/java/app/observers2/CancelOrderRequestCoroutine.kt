/*
 * Calls the cancel-order use case with the market and order id, then posts the result paired with
 * the list position to cancelOrderOutcome.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

class CancelOrderRequestCoroutine(
    private val model: DashboardViewModel,
    private val market: String,
    private val orderId: Long,
    private val position: Int
) {
    suspend operator fun invoke() {
        model.cancelOrderOutcome.postValue(
            Pair(
                model.cancelOrderUseCase(
                    market,
                    orderId
                ),
                position
            )
        )
    }
}
