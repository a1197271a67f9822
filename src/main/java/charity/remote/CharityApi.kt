package charity.remote

import io.nordadex.stadroid.more.charity.data.model.Charity
import io.nordadex.stadroid.more.charity.data.model.Donate
import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import x00.a_2
import x00.h_2
import x00.i_2
import x00.t_2
import x00.y_2

interface CharityApi {

    /**
     * The listing uses a custom LIST method on the same path that donate posts to.
     */
    @h_2(
        method = "LIST",
        path = "apiv2/charities/donations",
        hasBody = false
    )
    suspend fun listDonations(
        @i_2("Authorization") jwtToken: String,
        @t_2("page") page: Int,
    ): List<DonationResponse>

    @h_2(
        method = "POST",
        path = "apiv2/charities/donations",
        hasBody = true,
    )
    suspend fun donate(
        @i_2("Authorization") jwtToken: String,
        @a_2 donate: Donate
    ): DonationResponse

    /**
     * No path is given here because the full address is passed per call as url.
     */
    @h_2(
        method = "GET",
        hasBody = false,
    )
    suspend fun listCharities(
        @y_2 url :String,
        @t_2("lang") language: String
    ): List<Charity>

}
