package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import cj.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * Every field except tradeCommission carries a b_2 key. Amounts are BigDecimal rather than
 * floating point.
 */
@Keep
data class BalanceHistory(
    @b_2("time") var time: Date?,
    @b_2("asset") var assetName: String,
    @b_2("business") var business: String?,
    @b_2("change") var change: BigDecimal,
    @b_2("balance") var balance: BigDecimal,
    @b_2("detail") var detail: BalanceHistoryDetail?,
    var tradeCommission: BigDecimal?,
)
