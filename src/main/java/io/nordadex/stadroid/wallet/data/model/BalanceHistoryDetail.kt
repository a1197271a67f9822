package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import cj.b_2
import java.math.BigDecimal

/**
 * The keys i, m, a, p and f sit on dealId, dealMarket, dealAmount, dealPrice and feeRate. Only
 * sourceCurrencySymbol is non-nullable.
 */
@Keep
data class BalanceHistoryDetail(
    @b_2("id") var id: Long?,
    @b_2("i") var dealId: Long?,
    @b_2("m") var dealMarket: String?,
    @b_2("a") var dealAmount: BigDecimal?,
    @b_2("p") var dealPrice: BigDecimal?,
    @b_2("f") var feeRate: BigDecimal?,
    @b_2("referral_commission_task_id") var referralCommissionTaskId: Long?,
    @b_2("type") var type: String?,
    @b_2("sourceCurrencySymbol") var sourceCurrencySymbol: String,
    @b_2("destCurrencySymbol") var destCurrencySymbol: String?,
    @b_2("sourcePrice") var sourcePrice: SwapBalanceHistoryPrice?,
    @b_2("destPrice") var destPrice: SwapBalanceHistoryPrice?,
    @b_2("commission") var commission: BigDecimal?,
)
