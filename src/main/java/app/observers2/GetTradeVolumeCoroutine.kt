/*
 * Fetches the trade volume through the use case and posts it to the model's tradeVolume. When it
 * is run as a suspend function of a CoroutineScope, the scope passed in is ignored.
 */
package app.observers2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import app.wallet.usecase.invoke

class GetTradeVolumeCoroutine(private val model: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /** As DashboardObserver (case 0) launches it. */
    constructor(model: DashboardViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model)
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        model.tradeVolume.postValue(model.getTradeVolumeUseCase())
    }
}
