/*
 * Stores the given market, after formatMarket, as the order view model's selected market.
 */
package app.observers2

import app.chart.formatMarket
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment

suspend fun CompleteOrderListFragment.setMarketCoroutine(market: String) {
  orderViewModel.selectedMarket.value = market.formatMarket()
}
