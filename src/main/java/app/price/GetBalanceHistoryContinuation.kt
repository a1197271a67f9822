/*
 * Fetches one page of an asset's balance history, sending the session's JWT.
 */
package app.price

suspend fun SessionApiResult.getBalanceHistory(assetName: String, business: String?, page: Int) =
    apiService.getBalanceHistory(userSettings.getJwtToken() ?: "", assetName, business, page)
