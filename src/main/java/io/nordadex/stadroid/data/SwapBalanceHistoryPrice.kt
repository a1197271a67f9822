/*
 * Gson-mapped holder for a nullable currency symbol under the JSON key currencySymbol.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName

data class SwapBalanceHistoryPrice(
    @SerializedName("currencySymbol")
    var currencySymbol: String?
)
