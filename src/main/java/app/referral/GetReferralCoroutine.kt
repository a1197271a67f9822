/*
 * Fetches the user's referral, sending the stored JWT as the Authorization header, or an empty
 * string if none is stored.
 */
package app.referral

import io.nordadex.stadroid.profile.data.model.Referral

class GetReferralCoroutine(val remoteDataSource: UserSessionResult) {
    suspend fun run(): Referral {
        val token = remoteDataSource.userSettings.getJwtToken()
        return remoteDataSource.referralApi.getReferral(token ?: "")
    }
}
