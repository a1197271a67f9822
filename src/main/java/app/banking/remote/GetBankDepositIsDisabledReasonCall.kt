/*
 * Fetches the deposit permit model with the token from userSettings, which falls back to an empty
 * string when absent.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankingDepositIsDisabledReasonModel

internal suspend fun BankingRemoteDataSource.getBankDepositIsDisabledReasonCall(): BankingDepositIsDisabledReasonModel {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.getBankDepositIsDisabledReason(jwtToken)
}
