/*
 * Runs the daily PnL fetch for a quote and optional date pair through parseResult.
 */
package app.telrenex.repository

import app.auth.fetchDailyPnl

suspend fun PnlDataSource.getDailyPnl(quote: String, date: Pair<String?, String?>?) =
    apiSessionManager.parseResult(
        call = { apiSessionManager.fetchDailyPnl(quote, date) }
    )
