/*
 * Fetches the available payment methods using the session's stored token.
 */
package app.price

suspend fun SessionApiResult.getPaymentMethods() =
    apiService.getPaymentMethods(userSettings.token ?: "")
