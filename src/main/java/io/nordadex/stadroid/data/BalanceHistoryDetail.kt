/*
 * Holds one balance-history entry parsed by Gson, which maps the short JSON keys "i", "m", "a",
 * "p" and "f" onto deal fields, next to referral and swap price fields.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every property is nullable except sourceCurrencySymbol, so a payload may leave out any other
 * key.
 */
data class BalanceHistoryDetail(
    @SerializedName("id") var id: Int?,
    @SerializedName("i") var dealId: Int?,
    @SerializedName("m") var dealMarket: String?,
    @SerializedName("a") var dealAmount: BigDecimal?,
    @SerializedName("p") var dealPrice: BigDecimal?,
    @SerializedName("f") var feeRate: BigDecimal?,
    @SerializedName("referral_commission_task_id")
    var referralCommissionTaskId: Long?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("sourceCurrencySymbol") var sourceCurrencySymbol: String,
    @SerializedName("destCurrencySymbol") var destCurrencySymbol: String?,
    @SerializedName("sourcePrice") var sourcePrice: SwapBalanceHistoryPrice?,
    @SerializedName("destPrice") var destPrice: SwapBalanceHistoryPrice?
)
