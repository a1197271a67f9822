/*
 * Runs the cumulative PnL fetch for a quote and optional date pair through parseResult.
 */
package app.telrenex.repository

import app.auth.fetchCumulativePnl

suspend fun PnlDataSource.getCumulativePnl(quote: String, date: Pair<String?, String?>?) =
    apiSessionManager.parseResult(
        call = { apiSessionManager.fetchCumulativePnl(quote, date) }
    )
