/*
 * Declares Retrofit endpoints for the banking cards and accounts, deposit payment ids, cash-ins,
 * cash-outs, a verification request and single transactions. Each suspend method sends its token
 * as the raw Authorization header value, with no prefix added, and returns the converted body. A
 * non-2xx response throws. Writes send form fields, and reads use query or path parameters. The
 * custom verbs ADD, FAVORITE, LIST, CREATE and SCHEDULE are sent verbatim as the request method
 * through @HTTP.
 */
package app.banking.remote

import io.nordadex.stadroid.kyc.data.model.ShebaModel
import io.nordadex.stadroid.profile.banking.data.model.BankAccount
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositId
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositIsDisabledReasonModel
import io.nordadex.stadroid.profile.banking.data.model.BankingDepositList
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.profile.banking.data.model.GenericBankingId
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BankingApi {
    /**
     * skip and take page through the results. sort and fiatSymbol go out verbatim as query
     * parameters.
     */
    @HTTP(method = "GET", path = "apiv2/banking/cards", hasBody = false)
    suspend fun getBankCards(
        @Header("Authorization") jwtToken: String?,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("sort") sort: String,
        @Query("fiatSymbol") fiatSymbol: String
    ): List<BankCard>

    @FormUrlEncoded
    @HTTP(method = "ADD", path = "apiv2/banking/cards", hasBody = true)
    suspend fun addBankCard(
        @Header("Authorization") jwtToken: String?,
        @Field("pan") pan: String,
        @Field("fiatSymbol") fiatSymbol: String,
        @Field("holder") holder: String
    ): BankCard

    /**
     * The card id fills the path, and a BankCard is expected back in the response.
     */
    @HTTP(method = "DELETE", path = "apiv2/banking/cards/{id}", hasBody = true)
    suspend fun deleteBankCard(
        @Header("Authorization") jwtToken: String?,
        @Path("id") cardId: Long
    ): BankCard

    @FormUrlEncoded
    @HTTP(method = "FAVORITE", path = "apiv2/banking/cards/{bank_card_id}", hasBody = true)
    suspend fun setBankCardFavorite(
        @Header("Authorization") jwtToken: String?,
        @Path("bank_card_id") bankCardId: Long,
        @Field("isFavorite") isFavorite: Int
    ): BankCard

    @HTTP(method = "GET", path = "apiv2/banking/accounts", hasBody = false)
    suspend fun getBankAccounts(
        @Header("Authorization") jwtToken: String?,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("sort") sort: String,
        @Query("fiatSymbol") fiatSymbol: String
    ): List<BankAccount>

    /**
     * Accounts are keyed by iban, unlike cards, which use pan.
     */
    @FormUrlEncoded
    @HTTP(method = "ADD", path = "apiv2/banking/accounts", hasBody = true)
    suspend fun addBankAccount(
        @Header("Authorization") jwtToken: String?,
        @Field("iban") iban: String,
        @Field("fiatSymbol") fiatSymbol: String,
        @Field("owner") owner: String
    ): BankAccount

    @HTTP(method = "DELETE", path = "apiv2/banking/accounts/{id}", hasBody = true)
    suspend fun deleteBankAccount(
        @Header("Authorization") jwtToken: String?,
        @Path("id") accountId: Long
    ): BankAccount

    @FormUrlEncoded
    @HTTP(method = "FAVORITE", path = "apiv2/banking/accounts/{bank_account_id}", hasBody = true)
    suspend fun setBankAccountFavorite(
        @Header("Authorization") jwtToken: String?,
        @Path("bank_account_id") bankAccountId: Long,
        @Field("isFavorite") isFavorite: Int,
    ): BankAccount

    /**
     * Looks up a card number by query and returns a ShebaModel from the kyc package.
     */
    @HTTP(method = "GET", path = "apiv2/banking/cardinfo", hasBody = false)
    suspend fun getCardInfo(
        @Header("Authorization") jwtToken: String?,
        @Query("pan") pan: String
    ): ShebaModel

    @HTTP(method = "LIST", path = "apiv2/transactions/cashins/deposit/payment_ids")
    suspend fun getDepositIds(
        @Header("Authorization") jwtToken: String?,
        @Query("page") page: Int
    ): BankingDepositList

    @HTTP(method = "GET", path = "apiv2/transactions/cashins/deposit/permit", hasBody = false)
    suspend fun getBankDepositIsDisabledReason(
        @Header("Authorization") jwtToken: String?,
    ): BankingDepositIsDisabledReasonModel

    /**
     * The form field is userIbanId, while the parameter is named iban. It carries a numeric id,
     * not an IBAN string.
     */
    @FormUrlEncoded
    @HTTP(method = "CREATE", path = "apiv2/transactions/cashins/deposit", hasBody = true)
    suspend fun createBankingDepositId(
        @Header("Authorization") jwtToken: String?,
        @Field("userIbanId") iban: Long,
    ): BankingDepositId

    /**
     * This is a GET with query parameters. scheduleCashOut sends the same data to the same path as
     * a form body.
     */
    @HTTP(method = "GET", path = "apiv2/transactions/cashouts", hasBody = false)
    suspend fun getCashOut(
        @Header("Authorization") jwtToken: String?,
        @Query("amount") amount: String?,
        @Query("paymentMethodId") paymentMethodId: Long,
    ): BankingTransaction

    /**
     * The field name bankingIdId is sent exactly as written. amount is a String, so formatting is
     * left to the caller.
     */
    @FormUrlEncoded
    @HTTP(method = "CREATE", path = "apiv2/transactions/cashins", hasBody = true)
    suspend fun createCashIn(
        @Header("Authorization") jwtToken: String?,
        @Field("amount") amount: String?,
        @Field("bankingIdId") bankingIdId: Long,
        @Field("paymentMethodId") paymentMethodId: Long,
    ): BankingTransaction

    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/transactions/cashouts", hasBody = true)
    suspend fun scheduleCashOut(
        @Header("Authorization") jwtToken: String?,
        @Field("amount") amount: String?,
        @Field("bankingIdId") bankingIdId: Long,
        @Field("paymentMethodId") paymentMethodId: Long,
    ): BankingTransaction

    /**
     * pan is nullable here, and the result is a GenericBankingId.
     */
    @FormUrlEncoded
    @HTTP(method = "ADD", path = "apiv2/clients/verifications/finnotech-ir/2", hasBody = true)
    suspend fun addFinnotechVerification(
        @Header("Authorization") jwtToken: String?,
        @Field("pan") pan: String?
    ): GenericBankingId

    @HTTP(method = "GET", path = "apiv2/transactions/{id}", hasBody = false)
    suspend fun getTransaction(
        @Header("Authorization") jwtToken: String?,
        @Path("id") id: Long
    ): BankingTransaction
}
