package app.market.depth

import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment

/**
 * Starts the default depth subscription through the view model.
 */
suspend fun initDepthListCoroutine(fragment: MarketDepthFragment) {
    fragment.viewModel.subscribeDefaultDepth()
}
