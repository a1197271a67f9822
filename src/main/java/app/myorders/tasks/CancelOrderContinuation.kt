package app.myorders.tasks

import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel

// Posts the cancel result together with the list position of the cancelled order
suspend fun CancelOrderContinuation(model: MyOrderViewModel, order: Order, position: Int) {
    // The result and position are posted as one pair, so observers never receive one without the
    // other.
    model.dateRange.postValue(
        Pair(
            model.cancelOrderUseCase(
                order.market,
                order.id,
            ),
            position,
        )
    )
}
