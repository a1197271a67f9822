/*
 * Fetches a single banking transaction by its id, sending the session's JWT.
 */
package app.price

suspend fun SessionApiResult.getBankingTransactionById(id: Long) =
    apiService.getBankingTransaction(userSettings.getJwtToken() ?: "", id)
