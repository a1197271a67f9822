/*
 * Holds one withdrawal quote as Gson reads it from JSON, each field mapped to its key; the amount
 * and both fees are BigDecimal, and isManual may be null.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

import java.math.BigDecimal

@Keep
data class WithdrawQuote(
    @JsonName("quoteToken") var quoteToken: String,
    @JsonName("cryptocurrencySymbol") var cryptocurrencySymbol: String,
    @JsonName("address") var address: String,
    @JsonName("amount") var amount: BigDecimal,
    @JsonName("estimatedNetworkFee") var estimatedNetworkFee: BigDecimal,
    @JsonName("withdrawalFee") var withdrawalFee: BigDecimal,
    @JsonName("isManual") var isManual: Boolean?
)
