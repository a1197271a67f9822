/*
 * Marks or unmarks a market as a favorite for the user whose token is stored.
 */
package app.market.dao

suspend fun MarketRemoteSource.setMarketFavorite(market: String, isFavorite: Boolean) = apiService.updateFavorite(
    jwtToken = userSettings.getToken() ?: "",
    market = market,
    isFavorite = isFavorite,
)
