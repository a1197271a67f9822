package app.market.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.Kline
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Fetches a custom kline for the given market and resolution.
 *
 * @param market name of market.
 * @param resolution Resolution
 */
suspend fun MarketRepository.getCustomKlineCoroutine(market: String, resolution: Int): ApiResult<ArrayList<Kline>> {
    // Start of the range: 200 intervals before now, in seconds
    val currentTimeStamp = (
        TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis)
            - (200 * resolution)
        ).toInt()
    // The clock is read a second time, so the span can be a little over 200 intervals. For
    // example, resolution 60 gives about 12000 seconds.
    val to = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis).toInt()
    return withContext(ioDispatcher) {
        klineFetch(market, currentTimeStamp, to, resolution)
    }
}
