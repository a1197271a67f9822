/*
 * Stores, as the selected index, the hash code of the withdraw currency equal to the market's key,
 * or 0 if none matches.
 */
package app.observers2

import app.di3.AppUrls
import app.markets.marketKey
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment

fun marketIndex(fragment: ActiveOrderListFragment, market: String) {
    fragment.viewModel.selectedMarketIndex.value =
        AppUrls.withdrawCurrencies.firstOrNull { it == market.marketKey() }.hashCode()
}
