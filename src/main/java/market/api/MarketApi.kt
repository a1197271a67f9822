/*
 * Declares the Retrofit calls for markets, candles, orders and token info as suspend functions, so
 * callers run them in a coroutine and get the decoded body or an exception. Every call except
 * getTokenInfo sends the caller's JWT string unchanged as the Authorization header. Several calls
 * use custom verbs, which Retrofit sends as written.
 */
package market.api

import io.nordadex.stadroid.market.data.model.Kline
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.market.data.model.TokenInfo

import java.util.ArrayList

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MarketApi {

    @HTTP(method = "LIST", path = "apiv2/markets", hasBody = true)
    suspend fun getMarkets(
        @Header("Authorization") jwtToken: String
    ): List<Market>

    @HTTP(method = "STATUS", path = "apiv2/markets/all", hasBody = true)
    suspend fun getMarketStatuses(
        @Header("Authorization") jwtToken: String,
        @Query("period") period: Long,
    ): List<MarketStatus>

    /**
     * FormUrlEncoded puts isFavorite in the PUT body as a form field, while the market name fills
     * the {market} path segment.
     */
    @FormUrlEncoded
    @HTTP(method = "PUT", path = "apiv2/markets/{market}", hasBody = true)
    suspend fun updateFavorite(
        @Header("Authorization") jwtToken: String,
        @Path("market") market: String,
        @Field("isFavorite") isFavorite: Boolean,
    ): Market

    @HTTP(method = "KLINE", path = "apiv2/markets/{market}", hasBody = true)
    suspend fun getKlines(
        @Header("Authorization") jwtToken: String,
        @Path("market") market: String,
        @Query("start") start: Int,
        @Query("end") end: Int,
        @Query("interval") interval: Int,
    ): ArrayList<Kline>

    @FormUrlEncoded
    @HTTP(method = "CREATE", path = "apiv2/orders", hasBody = true)
    suspend fun createOrder(
        @Header("Authorization") jwtToken: String,
        @Field("marketName") marketName: String,
        @Field("amount") amount: String,
        @Field("price") price: String,
        @Field("side") side: String,
        @Field("type") type: String,
    ): Order

    @FormUrlEncoded
    @HTTP(method = "CREATE", path = "apiv2/orders", hasBody = true)
    suspend fun createMarketOrder(
        @Header("Authorization") jwtToken: String,
        @Field("marketName") marketName: String,
        @Field("amount") amount: String,
        @Field("side") side: String,
        @Field("type") type: String,
        @Field("amountAsQuote") amountAsQuote: Boolean?,
    ): Order

    /**
     * Returns Unit, so success means only that the call finished without throwing; the order id
     * fills the path and marketName goes in the query.
     */
    @HTTP(method = "CANCEL", path = "apiv2/orders/{order}", hasBody = true)
    suspend fun cancelOrder(
        @Header("Authorization") jwtToken: String,
        @Path("order") orderId: Long,
        @Query("marketName") marketName: String,
    )

    @HTTP(method = "TERMINATE", path = "apiv2/orders", hasBody = false)
    suspend fun terminateOrders(
        @Header("Authorization") jwtToken: String,
        @Query("marketName") marketName: String,
    )

    @HTTP(method = "GET", hasBody = false)
    suspend fun getTokenInfo(
        @Url url: String,
        @Query("symbol") symbol: String,
    ): TokenInfo
}
