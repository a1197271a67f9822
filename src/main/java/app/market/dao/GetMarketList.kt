/*
 * Fetches the market list, sending the stored token or an empty string if none is stored.
 */
package app.market.dao

suspend fun MarketRemoteSource.getMarketList() = apiService.getMarkets(jwtToken = userSettings.getToken() ?: "")
