/*
 * Fetches currencies, sending the stored JWT token, or empty if none.
 */
package app.price

suspend fun SessionApiResult.currencyListSuspend() =
    apiService.getCurrencies(userSettings.getJwtToken().orEmpty())
