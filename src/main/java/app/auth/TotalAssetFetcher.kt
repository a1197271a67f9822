/*
 * Fetches the total asset estimation series for a quote, passing the date pair's first and second
 * as fromDate and toDate, and converts each point into CumulativePnlData with a parsed date.
 */
package app.auth

import app.util.AppHelpers
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData
import io.nordadex.stadroid.telrenex.data.model.TotalAssetEstimation

suspend fun ApiSessionManager.fetchTotalAssetEstimation(
    quote: String,
    date: Pair<String?, String?>?
): TotalAssetEstimation {
    val pnl = apiService.getTotalAssetEstimation(
        settings.getJwtToken() ?: "",
        quote,
        date?.first,
        date?.second
    )
    val list = pnl.data.map {
        CumulativePnlData(it.value, AppHelpers.parseIranDate(it.date), it.percentage)
    }
    return TotalAssetEstimation(list, pnl.messages, pnl.success)
}
