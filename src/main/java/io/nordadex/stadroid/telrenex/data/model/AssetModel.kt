/*
 * Holds main and quote amounts with an optional name; percent is mutable and starts at zero.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class AssetModel(
    val main: BigDecimal,
    val quote: BigDecimal,
    val name: String?,
    var percent: BigDecimal = BigDecimal.ZERO
)
