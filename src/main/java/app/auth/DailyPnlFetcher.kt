/*
 * Fetches daily PnL for a quote over an optional date range and rebuilds each point with a parsed
 * date, using the cumulative item type for every entry.
 */
package app.auth

import app.util.AppHelpers
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData
import io.nordadex.stadroid.telrenex.data.model.DailyPnl

suspend fun ApiSessionManager.fetchDailyPnl(
    quote: String,
    date: Pair<String?, String?>?
): DailyPnl {
    val pnl = apiService.getDailyPnl(
        settings.getJwtToken() ?: "",
        quote,
        date?.first,
        date?.second
    )
    val list = pnl.data.map {
        CumulativePnlData(it.value, AppHelpers.parseIranDate(it.date), it.percentage)
    }
    return DailyPnl(list, pnl.messages, pnl.success)
}
