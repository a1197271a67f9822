package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * Every field except tradeCommission carries a SerializedName key. Amounts are BigDecimal rather than
 * floating point.
 */
@Keep
data class BalanceHistory(
    @SerializedName("time") var time: Date?,
    @SerializedName("asset") var assetName: String,
    @SerializedName("business") var business: String?,
    @SerializedName("change") var change: BigDecimal,
    @SerializedName("balance") var balance: BigDecimal,
    @SerializedName("detail") var detail: BalanceHistoryDetail?,
    var tradeCommission: BigDecimal?,
)
