package app.market.depth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment

/**
 * Starts the default depth subscription through the view model.
 */
suspend fun initDepthListCoroutine(fragment: MarketDepthFragment) {
    fragment.viewModel.subscribeDefaultDepth()
}

/** The subscription as FragmentObserver (case 4) launches it on the fragment's lifecycle scope. */
class InitDepthListCoroutine(private val fragment: MarketDepthFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initDepthListCoroutine(fragment)
}
