/*
 * Wraps the fragment's depth resubscription in a suspend function object so it can be launched in
 * a coroutine scope.
 */
package app.market.depth

import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun MarketSingleDepthFragment.refreshDepthList() {
    viewModel.subscribeDefaultDepth()
}

/** The refresh as CallbackObserver (case 8) launches it when the socket opens. */
class DepthListRefresh(private val fragment: MarketSingleDepthFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the call runs in whichever coroutine invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.refreshDepthList()
}
