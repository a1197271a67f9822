/*
 * Describes one market as a mutable data class: its names and currency symbols, precisions, amount
 * and quote limits held as BigDecimal, optional commission rates, depth intervals and a favorite
 * flag.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Market(
    var name: String,
    var stock: String,
    var stockPrec: Long,
    var money: String,
    var feePrec: Long,
    var minAmount: BigDecimal,
    var moneyPrec: Long,
    var buyAmountMin: BigDecimal,
    var buyAmountMax: BigDecimal,
    var sellAmountMin: BigDecimal,
    var sellAmountMax: BigDecimal,
    var takerCommissionRate: String?,
    var makerCommissionRate: String?,
    var baseCurrencySymbol: String,
    var quoteCurrencySymbol: String,
    var isFavorite: Boolean,
    var defaultDepthInterval: String,
    var depthIntervalList: List<String>,
    var quoteMax: BigDecimal,
    var quoteMin: BigDecimal,
    val priceStep: BigDecimal,
    val amountStep: BigDecimal
)
