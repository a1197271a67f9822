package app.myorders.tasks

import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel

/**
 * postValue can be called from a background thread; observers see only the latest posted result.
 */
suspend fun CancelAllActiveOrdersContinuation(model: MyOrderViewModel) {
    model.cancelAllResult.postValue(
        model.cancelAllActiveOrderUseCase()
    )
}
