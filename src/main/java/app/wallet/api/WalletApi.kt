/*
 * Declares the Retrofit endpoints for withdrawals, deposits, balances, saved crypto addresses,
 * prices, currencies, cash-ins and second-factor scheduling. Every call takes the Authorization
 * header value from the caller as is. Several endpoints share one path and differ only by custom
 * verbs such as LIST, QUOTE, SCHEDULE, SHOW and RENEW, so the verb picks the server action.
 * Form-encoded methods send @Field values in the body, and the rest carry data only in the path
 * and query. scheduleWithdraw names what to send by a quoteToken rather than repeating the amount
 * and address.
 */
package app.wallet.api

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction
import io.nordadex.stadroid.wallet.data.model.BalanceHistory
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.DepositCommission
import io.nordadex.stadroid.wallet.data.model.DepositDetail
import io.nordadex.stadroid.wallet.data.model.DepositInfo
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import io.nordadex.stadroid.wallet.data.model.Price
import io.nordadex.stadroid.wallet.data.model.ProfitAndLost
import io.nordadex.stadroid.wallet.data.model.TradeVolumeModel
import io.nordadex.stadroid.wallet.data.model.Withdraw
import io.nordadex.stadroid.wallet.data.model.WithdrawQuote
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigDecimal
import java.util.ArrayList

interface WalletApi {

    /**
     * The id fills the path segment, and the symbol is also required as a query parameter.
     */
    @HTTP(method = "GET", path = "apiv2/withdraws/{withdrawId}", hasBody = false)
    suspend fun getWithdraw(
            @Header("Authorization") jwtToken: String,
            @Path("withdrawId") withdrawId: Long,
            @Query("cryptocurrencySymbol") cryptoCurrencySymbol: String
    ): Withdraw

    /**
     * hasBody is true but there is no body parameter, so Retrofit sends an empty body and every
     * filter goes in the query string.
     */
    @HTTP(method = "LIST", path = "apiv2/withdraws", hasBody = true)
    suspend fun listWithdraws(
            @Header("Authorization") jwtToken: String,
            @Query("cryptocurrencySymbol") assetName: String,
            @Query("createdAt") createdAt: String,
            @Query("page") page: Int
    ): ArrayList<Withdraw>


    /**
     * A null tag or chain is left out of the form. amount is sent as the caller's string, and
     * amountIncludesFee as true or false.
     */
    @FormUrlEncoded
    @HTTP(method = "QUOTE", path = "apiv2/withdraws", hasBody = true)
    suspend fun quoteWithdraw(
            @Header("Authorization") jwtToken: String,
            @Field("cryptocurrencySymbol") assetName: String,
            @Field("amount") amount: String,
            @Field("address") address: String,
            @Field("tag") tag: String?,
            @Field("amountIncludesFee") amountIncludesFee: Boolean,
            @Field("chain") chain: String?
    ): WithdrawQuote

    /**
     * otp and emailOtp are both required, and a null addressSavingName is dropped from the form.
     */
    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/withdraws", hasBody = true)
    suspend fun scheduleWithdraw(
            @Header("Authorization") jwtToken: String,
            @Field("quoteToken") quoteToken: String,
            @Field("otp") otp: String,
            @Field("emailOtp") emailOtp: String,
            @Field("addressSavingName") addressSavingName: String?
    ): Withdraw

    @HTTP(method = "GET", path = "apiv2/prices", hasBody = false)
    suspend fun getPrices(
            @Header("Authorization") jwtToken: String,
    ): ArrayList<Price>

    /**
     * Not suspend: it returns a Deferred, so the Retrofit instance behind this interface needs a
     * call adapter for Deferred, and callers must await it.
     */
    @HTTP(method = "GET", path = "apiv2/cryptocurrency-addresses", hasBody = false)
    fun getCryptocurrencyAddresses(
        @Header("Authorization") jwtToken: String
    ): Deferred<List<CryptocurrencyAddress>>

    /**
     * hasBody defaults to false, and the Unit return discards any response body, so a non-2xx
     * reply shows up only as a thrown HttpException.
     */
    @HTTP(method = "DELETE", path = "apiv2/cryptocurrency-addresses/{cryptocurrencyAddressId}")
    suspend fun deleteCryptocurrencyAddress(
            @Header("Authorization") jwtToken: String,
            @Path("cryptocurrencyAddressId") cryptocurrencyAddressId: Long
    )

    @FormUrlEncoded
    @HTTP(method = "PUT", path = "apiv2/cryptocurrency-addresses/{cryptocurrencyAddressId}", hasBody = true)
    suspend fun updateCryptocurrencyAddress(
            @Header("Authorization") jwtToken: String,
            @Path("cryptocurrencyAddressId") cryptocurrencyAddressId: Long,
            @Field("name") name: String
    ): CryptocurrencyAddress

    @HTTP(method = "GET", path = "apiv2/balances/pnls", hasBody = false)
    suspend fun getProfitAndLoss(
            @Header("Authorization") jwtToken: String,
            @Query("daysInterval") daysInterval: Int
    ): List<ProfitAndLost>





    /**
     * symbol is sent as cryptocurrencySymbol, and a null chain or tag is dropped from the form.
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/cryptocurrency-addresses", hasBody = true)
    suspend fun createCryptocurrencyAddress(
        @Header("Authorization") jwtToken: String,
        @Field("address") address: String,
        @Field("name") name: String,
        @Field("cryptocurrencySymbol") symbol: String,
        @Field("chain") chain: String?,
        @Field("tag") tag: String?
    ): CryptocurrencyAddress

    /**
     * Uses the same empty-body custom-verb pattern as listWithdraws. A null asset or business is
     * omitted from the query, while page is always sent.
     */
    @HTTP(method = "HISTORY", path = "apiv2/balances", hasBody = true)
    suspend fun getBalanceHistory(
            @Header("Authorization") jwtToken: String,
            @Query("asset") assetName: String?,
            @Query("business") business: String?,
            @Query("page") page: Int
    ): ArrayList<BalanceHistory>

    @HTTP(method = "SHOW", path = "apiv2/deposits", hasBody = true)
    suspend fun showDeposit(
            @Header("Authorization") jwtToken: String,
            @Query("cryptocurrencySymbol") assetName: String,
            @Query("chain") chain: String?
    ): DepositInfo

    /**
     * Same path and parameters as showDeposit, and it also returns DepositInfo; only the verb
     * differs.
     */
    @HTTP(method = "RENEW", path = "apiv2/deposits", hasBody = true)
    suspend fun renewDeposit(
            @Header("Authorization") jwtToken: String,
            @Query("cryptocurrencySymbol") assetName: String,
            @Query("chain") chain: String?
    ): DepositInfo

    /**
     * Unlike listWithdraws, the symbol and createdAt may be null here, which drops them from the
     * query.
     */
    @HTTP(method = "LIST", path = "apiv2/deposits", hasBody = true)
    suspend fun listDeposits(
            @Header("Authorization") jwtToken: String,
            @Query("cryptocurrencySymbol") assetName: String?,
            @Query("createdAt") createdAt: String?,
            @Query("page") page: Int
    ): ArrayList<DepositDetail>

    @HTTP(method = "GET", path = "apiv2/deposits/{depositId}", hasBody = false)
    suspend fun getDepositDetail(
            @Header("Authorization") jwtToken: String,
            @Path("depositId") depositId: Long,
            @Query("cryptocurrencySymbol") cryptocurrencySymbol: String?,
    ): DepositDetail

    @HTTP(method = "GET", path = "apiv2/currencies", hasBody = false)
    suspend fun getCurrencies(
            @Header("Authorization") jwtToken: String
    ): ArrayList<Currency>






    @HTTP(method = "GET", path = "apiv2/transactions/{id}", hasBody = false)
    suspend fun getBankingTransaction(
        @Header("Authorization") jwtToken: String,
        @Path("id") id: Long
    ): BankingTransaction

    /**
     * trackingNumber is sent under the field name paymentTrackingId, and amount as the caller's
     * string.
     */
    @FormUrlEncoded
    @HTTP(method = "ADD", path = "apiv2/transactions/cashins", hasBody = true)
    suspend fun addCashIn(
        @Header("Authorization") jwtToken: String,
        @Field("amount") amount: String,
        @Field("bankingIdId") bankingIdId: String,
        @Field("paymentTrackingId") trackingNumber: String,
    ): BankingTransaction

    /**
     * Shares the cash-in path with addCashIn and differs by the CALCULATE verb and by taking a
     * paymentMethodId instead of bankingIdId.
     */
    @FormUrlEncoded
    @HTTP(method = "CALCULATE", path = "apiv2/transactions/cashins", hasBody = true)
    suspend fun calculateCashInCommission(
        @Header("Authorization") jwtToken: String,
        @Field("amount") amount: String,
        @Field("paymentMethodId") paymentMethodId: Long,
    ): DepositCommission

    @HTTP(method = "GET", path = "apiv2/clients/kpis", hasBody = false)
    suspend fun getTradeVolumeKpis(
        @Header("Authorization") jwtToken: String
    ): TradeVolumeModel

    /**
     * type goes in the URL query, while factor and token go in the form body, each omitted when
     * null. The Unit return means failure is reported only as an exception.
     */
    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/clients/secondfactors", hasBody = true)
    suspend fun scheduleSecondFactor(
        @Header("Authorization") jwtToken: String,
        @Query("type") type: String,
        @Field("factor") factor: String?,
        @Field("token") token: String?,
    )

    /**
     * The only endpoint under a v3 prefix instead of apiv2, still resolved against the same base
     * URL.
     */
    @HTTP(method = "GET", path = "v3/user/Withdraw/Status", hasBody = false)
    suspend fun getWithdrawStatus(
        @Header("Authorization") jwtToken: String
    ): CryptoFinancialModel


    /**
     * Same verb and path as getCryptocurrencyAddresses. Each filter defaults to null and is then
     * omitted, so a call with no filters sends the same request.
     */
    @HTTP(method = "GET", path = "apiv2/cryptocurrency-addresses", hasBody = false)
    fun searchCryptocurrencyAddresses(
        @Header("Authorization") jwtToken: String,
        @Query("cryptocurrencySymbol") cryptocurrencySymbol:String? =null,
        @Query("keyword") keyword:String? =null,
        @Query("chain") chain: String? =null
    ): Deferred<List<CryptocurrencyAddress>>

    /**
     * The iban parameter is sent under the query name amount.
     */
    @HTTP(method = "GET", path = "", hasBody = false)
    suspend fun getConvertedAmount(
        @Header("Authorization") jwtToken: String,
        @Query("amount") iban: String,
    ): BigDecimal


    /**
     * Pages by take and skip rather than page. Every filter defaults to null and is left out when
     * not given, so passing only take = 20 yields ?take=20.
     */
    @HTTP(method = "GET", path = "apiv2/transactions", hasBody = false)
    suspend fun getBankingTransactions(
        @Header("Authorization") jwtToken: String,
        @Query("fiatSymbol") fiatSymbol: String? = null,
        @Query("sort") sort: String? = null,
        @Query("type") type: String? = null,
        @Query("createdAt") createdAt: String? = null,
        @Query("take") take: Int? =null,
        @Query("skip") skip: Int? =null,
    ): List<BankingTransaction>

    @HTTP(method = "GET", path = "apiv2/transactions/payment-methods", hasBody = false)
    suspend fun getPaymentMethods(
        @Header("Authorization") jwtToken: String,
    ): List<PaymentMethod>
}
