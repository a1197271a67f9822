/*
 * Fetches the PnL summary for a quote and returns the service response without conversion.
 */
package app.auth

import io.nordadex.stadroid.telrenex.data.model.Pnl

suspend fun ApiSessionManager.fetchPnl(
    quote: String
): Pnl? {
    val pnl = apiService.getPnl(
        settings.getJwtToken() ?: "", quote
    )
    return pnl
}
