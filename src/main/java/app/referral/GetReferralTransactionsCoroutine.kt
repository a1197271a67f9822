/*
 * Fetches one slice of referral transactions by passing skip and take through unchanged, with sort
 * "-coveringTo" and the activeReferrals filter ">=1". A missing JWT is sent as an empty string.
 */
package app.referral

import io.nordadex.stadroid.profile.data.model.ReferralTransaction

class GetReferralTransactionsCoroutine(
    val remoteDataSource: UserSessionResult,
    val take: Int,
    val skip: Int
) {
    suspend fun run(): List<ReferralTransaction> {
        val token = remoteDataSource.userSettings.getJwtToken()
        return remoteDataSource.referralApi.getReferralTransactions(
            jwtToken = token ?: "",
            take = take,
            skip = skip,
            sort = "-coveringTo",
            activeReferrals = ">=1"
        )
    }
}
