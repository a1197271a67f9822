/*
 * Declares the Retrofit endpoints for referral data: the referral itself and a list of referral
 * transactions with take, skip, sort and filter parameters. Both are GET requests without a body
 * that take the JWT as the raw Authorization header value.
 */
package app.referral

import io.nordadex.stadroid.profile.data.model.Referral
import io.nordadex.stadroid.profile.data.model.ReferralTransaction
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query

interface ReferralApi {
    /**
     * Retrofit leaves any null query argument out of the URL.
     */
    @HTTP(hasBody = false, method = "GET", path = "apiv2/referrals/transactions")
    suspend fun getReferralTransactions(
        @Header("Authorization") jwtToken: String,
        @Query("take") take: Int?,
        @Query("skip") skip: Int?,
        @Query("sort") sort: String?,
        @Query("activeReferrals") activeReferrals: String?,
    ): List<ReferralTransaction>

    @HTTP(hasBody = false, method = "GET", path = "apiv2/referrals")
    suspend fun getReferral(
        @Header("Authorization") jwtToken: String
    ): Referral
}
