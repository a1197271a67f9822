/*
 * Makes the given name the view model's current market value.
 */
package trade

import io.nordadex.stadroid.market.presentation.trade.TradeFragment

suspend fun newMarketContinuation(
    fragment: TradeFragment,
    newMarketName: String
) {
    fragment.viewModel.currentMarket.value = newMarketName
}
