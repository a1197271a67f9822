/*
 * Nullable token details, with market and supply figures as BigDecimal and the rest as strings.
 */
package io.nordadex.stadroid.data

import java.math.BigDecimal

data class TokenInfo(
    val marketCap: BigDecimal?,
    val website: String?,
    val totalSupply: BigDecimal?,
    val explorer: String?,
    val maxSupply: BigDecimal?,
    val circulatingSupply: BigDecimal?,
    val info: String?
)
