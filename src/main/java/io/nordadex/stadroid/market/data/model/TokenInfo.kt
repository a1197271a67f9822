/*
 * Holds a token's optional market figures, supply counts and text links; any field may be null.
 */
package io.nordadex.stadroid.market.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TokenInfo(
    val marketCap: BigDecimal?,
    val website: String?,
    val totalSupply: BigDecimal?,
    val explorer: String?,
    val maxSupply: BigDecimal?,
    val circulatingSupply: BigDecimal?,
    val info: String?,
)
