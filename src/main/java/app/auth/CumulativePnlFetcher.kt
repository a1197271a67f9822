/*
 * Fetches cumulative PnL for a quote through the session's API service and converts each returned
 * point, parsing its date string with AppHelpers.parseIranDate while keeping value and percentage.
 */
package app.auth

import app.util.AppHelpers
import io.nordadex.stadroid.telrenex.data.model.CumulativePnl
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData

suspend fun ApiSessionManager.fetchCumulativePnl(
    quote: String,
    date: Pair<String?, String?>?
): CumulativePnl {
    val pnl = apiService.getCumulativePnl(
        settings.getJwtToken() ?: "",
        quote,
        date?.first,
        date?.second
    )
    val list = pnl.data.map {
        CumulativePnlData(it.value, AppHelpers.parseIranDate(it.date), it.percentage)
    }
    return CumulativePnl(list, pnl.messages, pnl.success)
}
