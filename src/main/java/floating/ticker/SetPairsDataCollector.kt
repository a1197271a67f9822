/*
 * Loads the markets for the user's saved trading pairs into the floating window service, and shows
 * the window only while at least one pair is saved.
 */
package floating.ticker

import android.view.View
import app.market.repository.getBatchMarketCoroutine
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService
import kotlinx.coroutines.withContext

class SetPairsDataCollector(val service: FloatingWindowService) {

    suspend fun setPairsData() {

        val pairs = service.userSettings
            .tradingPairList
        if (pairs.isNullOrEmpty()) {
            // Hiding leaves marketsData unchanged, so any earlier market list stays in place.
            service.floatingWindow.visibility = View.GONE
        } else {
            service.floatingWindow.visibility = View.VISIBLE

            // The database read runs on the store's IO dispatcher, and the result is assigned
            // after returning to the caller's context, and a null stateStore throws here.
            service.marketsData.value =
                withContext(service.stateStore!!.ioDispatcher) {
                    service.stateStore!!.localDataSource.getBatchMarketCoroutine(pairs.toList())
                }
        }
    }

}
