/*
 * Pairs an asset name, read from JSON key "name", with available and frozen amounts.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class BalanceOverview(
    @SerializedName("name") var assetName: String,
    var available: BigDecimal,
    var freeze: BigDecimal
)
