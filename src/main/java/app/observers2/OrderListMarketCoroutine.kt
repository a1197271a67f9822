package app.observers2

import app.di3.AppUrls
import app.formatting.ChartDateFormatter
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment

class OrderListMarketCoroutine(
    private val fragment: CompleteOrderListFragment,
    private val market: String
) {
    suspend operator fun invoke() {
        // Hash code of the matching market entry, or 0 when there is none
        val selectedIndex =
            AppUrls.withdrawCurrencies.firstOrNull { it == ChartDateFormatter.toMarketName(market) }?.hashCode()
                ?: 0
        // Assigned on every call, so a market with no match resets any earlier selection to 0.
        fragment.orderViewModel.selectedMarketHash.value = selectedIndex
    }
}
