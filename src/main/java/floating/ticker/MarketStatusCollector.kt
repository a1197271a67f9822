/*
 * Filters incoming websocket events down to market statuses for the markets the floating window
 * service already holds, and posts the result to the service's market status data.
 */
package floating.ticker

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService
import kotlinx.coroutines.flow.FlowCollector

class MarketStatusCollector<T>(val service: FloatingWindowService) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as BaseEvent
        when (event.event) {
            "update", "insert", "init" -> {
                // Events named update, insert or init that are not market status events fail this
                // safe cast and are skipped.
                val v = event as? Anonymous.EventMarketStatus
                v?.let {
                    // A null body posts null, and if marketsData has no value yet, no entry equals
                    // true, so an empty list is posted.
                    service.marketStatusData.postValue(it.body?.filter {
                        service.marketsData.value?.map {
                            it.name
                        }?.contains(it.market) == true
                    })
                }
            }
        }
    }

}
