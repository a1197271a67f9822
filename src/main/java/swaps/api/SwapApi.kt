/*
 * Declares Retrofit endpoints under apiv2/swaps, each a suspend call that takes the raw
 * Authorization header value and returns one SwapTransaction or a list of them. Listing passes
 * paging, sort, creation date and currency symbols as query parameters. Fetching one swap puts its
 * id in the path, and creating a swap puts the currency pair in the path and sends the price ids
 * and amount as form fields.
 */
package swaps.api

import io.nordadex.stadroid.more.model.SwapTransaction
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SwapApi {
    // Lists swaps, paged by skip and take.

    @HTTP(method = "GET", path = "apiv2/swaps", hasBody = false)
    suspend fun listSwaps(
        @Header("Authorization") jwtToken: String,
        @Query("skip") offset: Int,
        @Query("take") limit: Int,
        @Query("sort") sort: String,

        @Query("createdAt") createdAt: String,

        @Query("sourceCurrencySymbol") sourceCurrencySymbol: String,
        @Query("destCurrencySymbol") destCurrencySymbol: String
    ): List<SwapTransaction>

    // Retrieves a swap by its ID.
    @HTTP(method = "GET", path = "apiv2/swaps/{id}", hasBody = false)
    suspend fun getSwap(
        @Header("Authorization") jwtToken: String,
        @Path("id") id: Long
    ): SwapTransaction

    /**
     * The body is form-url-encoded, and Retrofit leaves out a Field whose value is null, so a null
     * amountSide is not sent.
     */
    @HTTP(method = "POST", path = "apiv2/swaps/{sourceCurrency}/{destCurrency}", hasBody = true)
    @FormUrlEncoded
    suspend fun createSwap(
        @Header("Authorization") jwtToken: String,
        @Path("sourceCurrency") sourceCurrencySymbol: String,
        @Path("destCurrency") destCurrencySymbol: String,
        @Field("sourcePriceId") sourcePriceId: Long,
        @Field("destPriceId") destPriceId: Long,
        @Field("amount") amount: String,
        @Field("amountSide") amountSide: String?
    ): SwapTransaction

}
