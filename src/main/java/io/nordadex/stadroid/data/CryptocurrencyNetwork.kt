/*
 * Room entity with one row per network that a cryptocurrency can move on, keyed by id, holding
 * deposit and withdrawal commission settings as BigDecimal values plus availability flags.
 */
package io.nordadex.stadroid.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * The DAO reads order, and a value of 0 marks a symbol's primary chain.
 */
@Entity
data class CryptocurrencyNetwork (
    @PrimaryKey
    val id: Int,
    val title: String,
    val chain: String,
    val cryptocurrencySymbol: String,
    val withdrawMaxCommission: BigDecimal,
    val isActive: Boolean,
    val depositCommissionRate: BigDecimal,
    val isDepositable: Boolean,
    val depositMaxCommission: BigDecimal,
    val supportAddressRenewal: Boolean,
    val withdrawStaticCommission: BigDecimal,
    val supportTaggedTransaction: Boolean,
    val depositStaticCommission: BigDecimal,
    val extra: String?,
    val order: Int,
    val supportNetworkFee: Boolean,
    val withdrawCommissionRate: BigDecimal,
    val isWithdrawable: Boolean
)
