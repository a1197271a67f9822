package app.market.dao

import app.di3.AppUrls

/**
 * Passes the symbol argument as the token parameter, not the stored user token, and builds the
 * path from AppUrls.apiPath.
 */
suspend fun MarketRemoteSource.getTokenInfo(tokenSymbol: String) = apiService.getTokenInfo(apiPath = AppUrls.apiPath + "tokenInfo", token = tokenSymbol)
