/*
 * Asks the trade view model to subscribe to its default depth.
 */
package trade

import io.nordadex.stadroid.market.presentation.trade.TradeFragment

suspend fun resumeContinuation(
    fragment: TradeFragment
) = fragment.viewModel.subscribeDefaultDepth()
