package app.telrenex.repository

import app.auth.CumulativePnlFetcher

/**
 * The parseResult value is returned as is; nothing is stored locally.
 */
suspend fun PnlDataSource.getCumulativePnl(quote: String, date: Pair<String, String>) =
    apiSessionManager.parseResult(
        call = CumulativePnlFetcher(apiSessionManager, quote, date, null)
    )
