/*
 * Runs the PnL fetch for one quote through the session manager's parseResult.
 */
package app.telrenex.repository

import app.auth.fetchPnl

suspend fun PnlDataSource.getPnl(quote: String) =
    apiSessionManager.parseResult(
        call = { apiSessionManager.fetchPnl(quote) }
    )
