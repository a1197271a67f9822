/*
 * Holds the detail object of one balance history entry; deal id, market, amount, price and fee
 * rate come from the one-letter JSON keys i, m, a, p and f, next to referral, swap price and
 * commission fields.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only sourceCurrencySymbol is declared non-null; every other field is nullable, so a key missing
 * from the JSON leaves that field null.
 */
@Keep
data class BalanceHistoryDetail(
    @SerializedName("id") var id: Long?,
    @SerializedName("i") var dealId: Long?,
    @SerializedName("m") var dealMarket: String?,
    @SerializedName("a") var dealAmount: BigDecimal?,
    @SerializedName("p") var dealPrice: BigDecimal?,
    @SerializedName("f") var feeRate: BigDecimal?,
    @SerializedName("referral_commission_task_id") var referralCommissionTaskId: Long?,
    @SerializedName("type") var type: String?,
    @SerializedName("sourceCurrencySymbol") var sourceCurrencySymbol: String,
    @SerializedName("destCurrencySymbol") var destCurrencySymbol: String?,
    @SerializedName("sourcePrice") var sourcePrice: SwapBalanceHistoryPrice?,
    @SerializedName("destPrice") var destPrice: SwapBalanceHistoryPrice?,
    @SerializedName("commission") var commission: BigDecimal?,
)
