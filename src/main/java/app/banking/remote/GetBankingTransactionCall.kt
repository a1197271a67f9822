/*
 * Loads a single banking transaction by id, using the token from userSettings or an empty string.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction

internal suspend fun BankingRemoteDataSource.getBankingTransactionCall(
    id: Long
): BankingTransaction {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.getTransaction(jwtToken, id)
}
