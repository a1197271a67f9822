/*
 * Room row describing one payment gateway for a fiat currency, with separate minimum, maximum and
 * commission settings for cash-in and cash-out.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Amounts are BigDecimal, but both commission rates are kept as raw strings.
 */
@Entity
data class PaymentMethod(
    @PrimaryKey
    val id: Int,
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
)
