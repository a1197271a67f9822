package app.telrenex.repository

import app.auth.DailyPnlFetcher

/**
 * The parseResult value is returned as is; nothing is stored locally.
 */
suspend fun PnlDataSource.getDailyPnl(quote: String, date: Pair<String, String>) =
    apiSessionManager.parseResult(
        call = DailyPnlFetcher(apiSessionManager, quote, date, null)
    )
