package app.referral

import io.nordadex.stadroid.profile.data.model.Referral

class GetReferralCoroutine(val remoteDataSource: ReferralRemoteDataSource) {
    suspend fun run(): Referral {
        val token = remoteDataSource.getUserSession().token
        // A missing session token is sent as an empty string rather than null.
        return remoteDataSource.api.getReferral(token ?: "")
    }
}
