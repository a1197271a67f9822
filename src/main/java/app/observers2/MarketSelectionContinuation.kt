/*
 * Publishes the given market's display name as the view model's selected market.
 */
package app.observers2

import app.markets.toDisplayName
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment

fun selectMarket(fragment: ActiveOrderListFragment, market: String) {
    fragment.viewModel.selectedMarket.value = market.toDisplayName()

}
