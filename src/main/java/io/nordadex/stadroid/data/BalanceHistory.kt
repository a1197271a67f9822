/*
 * Gson-mapped balance change for one asset; JSON key asset fills assetName, and amounts parse as
 * BigDecimal, keeping decimal digits exact.
 */
package io.nordadex.stadroid.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class BalanceHistory(
    @SerializedName("time") var time: Date?,
    @SerializedName("asset") var assetName: String,
    @SerializedName("business") var business: String?,
    @SerializedName("change") var change: BigDecimal,
    @SerializedName("balance") var balance: BigDecimal,
    @SerializedName("detail") var detail: BalanceHistoryDetail?
)
