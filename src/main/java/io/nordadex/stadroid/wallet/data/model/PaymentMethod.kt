/*
 * Describes one gateway's cash-in and cash-out availability, minimum and maximum amounts,
 * commissions and daily cash-in usage, with amounts held as BigDecimal.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Both commission rates are kept as strings, unlike every other amount here, so they must be
 * parsed before use.
 */
@Keep
data class PaymentMethod (
    val id: Long,
    val gateway: String,
    val cashinable: Boolean,
    val cashoutable: Boolean,
    val cashinMin: BigDecimal,
    val cashoutStaticCommission: BigDecimal,
    val cashinMax: BigDecimal,
    val cashoutMax: BigDecimal,
    val cashinMaxCommission: BigDecimal,
    val cashinStaticCommission: BigDecimal,
    val cashinCommissionRate: String,
    val cashoutMaxCommission: BigDecimal,
    val cashoutCommissionRate: String,
    val cashoutMin: BigDecimal,
    val fiatSymbol: String,
    val cashinDailyConsumption: BigDecimal,
    val cashinDailyMax: BigDecimal,
)
