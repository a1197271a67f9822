/*
 * Immutable settings for one network of a cryptocurrency: flags for deposit and withdrawal, and
 * for each side a commission rate, static amount and maximum held as exact BigDecimal values.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class CryptocurrencyNetwork(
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
    val order: Long,
    val supportNetworkFee: Boolean,
    val withdrawCommissionRate: BigDecimal,
    val isWithdrawable: Boolean,
)
