package app.market.dao

import app.di3.AppUrls

/**
 * Sends the symbol as a query, with no user token, and builds the url from AppUrls.apiPath.
 */
suspend fun MarketRemoteSource.getTokenInfo(tokenSymbol: String) = apiService.getTokenInfo(url = AppUrls.apiPath + "tokenInfo", symbol = tokenSymbol)
