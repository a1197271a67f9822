/*
 * Runs the use case that cancels all active orders and posts its result to the view model's
 * cancelAllResult. The class wraps that call as a suspend function of a CoroutineScope so it can
 * be launched.
 */
package app.myorders.tasks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel

suspend fun CancelAllActiveOrdersContinuation(model: MyOrderViewModel) {
    model.cancelAllResult.postValue(
        model.cancelAllActiveOrderUseCase()
    )
}

/** The request as CancelAllOrdersClickListener launches it on the view model's scope. */
class CancelAllActiveOrdersContinuation(private val model: MyOrderViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope argument and delegates to the top-level function of the same name.
     */
    override suspend fun invoke(scope: CoroutineScope) = CancelAllActiveOrdersContinuation(model)
}
