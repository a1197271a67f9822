/*
 * Refreshes the ticker widget service's data with two jobs that write back into fields on the
 * shared service. The status job reloads the selected pairs from user settings, keeps only
 * statuses for those pairs and sorts them by market. The batch job is launched in the caller's
 * scope and reads selectedPairs. Nothing orders the two jobs, so it may read the list from before
 * or after the status job replaces it.
 */
package app.ticker2

import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TickerWidgetDataCoroutine(private val service: TickerWidgetService) {

    class LoadBatchMarketsCoroutine(private val service: TickerWidgetService) {
        suspend fun run() {
            service.markets = service.getBatchMarketImmediatelyUseCase.run(
                service.selectedPairs.toList()
            )
        }
    }

    class LoadMarketStatusCoroutine(private val service: TickerWidgetService) {
        suspend fun run() {
            // A null pair list in settings selects no pairs, so every status is filtered out.
            service.selectedPairs = service.userSettings.tradingPairList?.toList().orEmpty()
            service.marketStatuses = service.getAllMarketStatusUseCase.run().filter {
                it.market in service.selectedPairs
            }.sortedWith(MarketStatusComparator())
        }

        private class MarketStatusComparator: Comparator<MarketStatus> {
            override fun compare(oma: MarketStatus, omb: MarketStatus): Int {
                // Orders by market alone; sortedWith is stable, so equal markets keep their loaded
                // order.
                return compareValues(oma.market, omb.market)
            }
        }
    }

    suspend fun run(scope: CoroutineScope) {
        // Only failures from the status job reach this catch, because coroutineScope rethrows
        // them; a failure in the launched batch job goes to the caller's scope instead.
        try {
            scope.launch {
                LoadBatchMarketsCoroutine(service = service).run()
            }
            coroutineScope {
                LoadMarketStatusCoroutine(service = service).run()
            }
        } catch (e: Exception) {
            // Loading errors are ignored
        }
    }

}
