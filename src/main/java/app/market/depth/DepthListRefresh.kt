package app.market.depth

import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment

/**
 * This only re-subscribes to the default depth and does not touch the list itself.
 */
private suspend fun MarketSingleDepthFragment.refreshDepthList() {
    viewModel.subscribeDefaultDepth()
}
