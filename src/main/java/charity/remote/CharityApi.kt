/*
 * Declares Retrofit suspend endpoints for listing and creating donations and for fetching
 * charities; the donation calls take a raw Authorization header value from their callers.
 */
package charity.remote

import io.nordadex.stadroid.more.charity.data.model.Charity
import io.nordadex.stadroid.more.charity.data.model.Donate
import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface CharityApi {

    /**
     * A custom LIST verb is sent instead of GET, and the page number goes in the query string.
     */
    @HTTP(
        method = "LIST",
        path = "apiv2/charities/donations",
        hasBody = false
    )
    suspend fun listDonations(
        @Header("Authorization") jwtToken: String,
        @Query("page") page: Int,
    ): List<DonationResponse>

    @HTTP(
        method = "POST",
        path = "apiv2/charities/donations",
        hasBody = true,
    )
    suspend fun donate(
        @Header("Authorization") jwtToken: String,
        @Body donate: Donate
    ): DonationResponse

    @HTTP(
        method = "GET",
        hasBody = false,
    )
    suspend fun listCharities(
        @Url url :String,
        @Query("lang") language: String
    ): List<Charity>

}
