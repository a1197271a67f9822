/*
 * Returns the result of the API's withdraw status call for the session token.
 */
package app.price

suspend fun SessionApiResult.getRemainBalance() =
    apiService.getWithdrawStatus(userSettings.token ?: "")
