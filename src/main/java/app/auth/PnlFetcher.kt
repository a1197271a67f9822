package app.auth

import io.nordadex.stadroid.telrenex.data.model.Pnl

suspend fun PortfolioRemoteDataSource.fetchPnl(
    quote: String
): Pnl? {
    // Returned unchanged, with no date parsing, unlike the ranged fetchers.
    val pnl = apiService.getPnl(
        settings.jwtToken ?: "", quote
    )
    return pnl
}
