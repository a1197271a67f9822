/*
 * Carries a withdrawal quote that Gson fills from JSON, binding each field to the key its
 * SerializedName annotation names.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * All fields are var, so a quote can be changed after parsing; amounts and fees are BigDecimal and
 * isManual is the only nullable field.
 */
data class WithdrawQuote(
    @SerializedName("quoteToken")
    var quoteToken: String,

    @SerializedName("cryptocurrencySymbol")
    var cryptocurrencySymbol: String,

    @SerializedName("address")
    var address: String,

    @SerializedName("amount")
    var amount: BigDecimal,

    @SerializedName("estimatedNetworkFee")
    var estimatedNetworkFee: BigDecimal,

    @SerializedName("withdrawalFee")
    var withdrawalFee: BigDecimal,

    @SerializedName("isManual")
    var isManual: Boolean?,
)
