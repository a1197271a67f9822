/*
 * Fetches one page of deposit payment ids, passing page straight through with the token from
 * userSettings.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankingDepositList

internal suspend fun BankingRemoteDataSource.getBankingDepositIdListCall(
    page: Int
): BankingDepositList {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.getDepositIds(jwtToken, page)
}
