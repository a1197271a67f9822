/*
 * Requests a new deposit id for an IBAN entry by sending its numeric id with the token from
 * userSettings.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankingDepositId

internal suspend fun BankingRemoteDataSource.createBankingDepositIdCall(
    ibanId: Long
): BankingDepositId {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.createBankingDepositId(jwtToken, ibanId)
}
