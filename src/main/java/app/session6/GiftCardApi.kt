/*
 * Declares Retrofit suspend endpoints for gift cards, all under apiv2/gift-cards, each taking the
 * token string as the Authorization header. Besides GET and POST it uses the nonstandard methods
 * LIST and QUOTE through @HTTP. quoteGiftCard and issueGiftCard share one path, so the method
 * alone tells the two apart. The @FormUrlEncoded calls send their @Field values as a form body,
 * and quoteGiftCard sends GiftCardIssue through the converter as its body. The others carry data
 * only in the header, path or query.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardIssue
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardQuote
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.more.giftcard.data.model.RequestCodeRedeemGiftCardResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardApi {

    /**
     * Listing user gift cards, filtered by the given parameters
     */
    @HTTP(method = "LIST", path = "apiv2/gift-cards", hasBody = true)
    suspend fun listGiftCards(
        @Header("Authorization") jwtToken: String,
        @Query("status") status: String?,
        @Query("createdAt") createdAt: String?,
        @Query("cryptocurrencySymbol") cryptocurrencySymbol: String?,
        @Query("role") role: String?
    ): List<GiftCardReceipt>

    /**
     * Listing all available patterns
     */
    @HTTP(method = "LIST", path = "apiv2/gift-cards/pattern", hasBody = false)
    suspend fun listPatterns(
        @Header("Authorization") jwtToken: String
    ): List<GiftCardPattern>

    /**
     * Requesting for code to redeem
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/gift-cards/request-code", hasBody = true)
    suspend fun requestCodeForRedeem(
        @Header("Authorization") jwtToken: String,
        @Field("cardNumber") cardNumber: String
    ): RequestCodeRedeemGiftCardResponse

    /**
     * Retrieving a gift card details
     */
    @HTTP(method = "GET", path = "apiv2/gift-cards/{id}", hasBody = false)
    suspend fun getGiftCard(
        @Header("Authorization") jwtToken: String,
        @Path("id") giftCardId: Long
    ): GiftCardReceipt

    /**
     * Get a quote for issuing a gift card
     */
    @HTTP(method = "QUOTE", path = "apiv2/gift-cards/issue", hasBody = true)
    suspend fun quoteGiftCard(
        @Header("Authorization") jwtToken: String,
        @Body giftCardIssue: GiftCardIssue
    ): GiftCardQuote

    /**
     * Redeem a gift card
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/gift-cards/redeem", hasBody = true)
    suspend fun redeemGiftCard(
        @Header("Authorization") jwtToken: String,
        @Field("cardNumber") cardNumber: String,
        @Field("code") code: String
    ): GiftCardReceipt

    /**
     * Issue a gift card
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/gift-cards/issue", hasBody = true)
    suspend fun issueGiftCard(
        @Header("Authorization") jwtToken: String,
        @Field("emailOtp") emailOtp: String,
        @Field("otp") otp: String,
        @Field("quoteToken") quoteToken: String
    ): GiftCardReceipt

}
