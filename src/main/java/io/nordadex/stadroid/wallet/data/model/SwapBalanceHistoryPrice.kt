/*
 * Gson maps the JSON key currencySymbol into this single nullable field.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwapBalanceHistoryPrice (
    @SerializedName("currencySymbol")
    var currencySymbol: String?,
)
