/*
 * Asks the API to cancel all of the user's orders, passing the literal "all" with the stored
 * token.
 */
package app.market.dao

suspend fun MarketRemoteSource.cancelAllActiveOrders() {
    // With no stored token, the request is still sent, with an empty token.
    val token = userSettings.getToken() ?: ""
    apiService.terminateOrders(token, "all")
}
