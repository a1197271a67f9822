/*
 * Runs the total asset estimation fetch for a quote and optional date pair through parseResult.
 */
package app.telrenex.repository

import app.auth.fetchTotalAssetEstimation

suspend fun PnlDataSource.getTotalAssetEstimation(quote: String, date: Pair<String?, String?>?) =
    apiSessionManager.parseResult(
        call = { apiSessionManager.fetchTotalAssetEstimation(quote, date) }
    )
