/*
 * Holds one currency's scales and its swap, gift, deposit and withdrawal limits in a mutable data
 * class; @Keep stops code shrinking from removing or renaming it.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Currency(
    var name: String?,
    var symbol: String,
    var type: String,
    var normalizationScale: Int,
    var smallestUnitScale: Int,
    var swapMin: BigDecimal?,
    var swapMax: BigDecimal?,
    var swapStep: BigDecimal?,
    var giftMin: BigDecimal,
    var giftMax: BigDecimal,
    var depositMin: BigDecimal? = null,
    var depositMax: BigDecimal? = null,
    var withdrawMin: BigDecimal? = null,
    var withdrawMax: BigDecimal? = null,
    var walletId: String? = null,
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it, and a copy starts with null networks.
     */
    var networks: List<CryptocurrencyNetwork>? = null
}
