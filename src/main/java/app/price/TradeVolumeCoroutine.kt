/*
 * Loads trade-volume figures from the server with the session token, empty if unset.
 */
package app.price

suspend fun SessionApiResult.TradeVolumeCoroutine() =
    apiService.getTradeVolumeKpis(userSettings.token ?: "")
