package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import cj.b_2
import java.math.BigDecimal

/**
 * Only assetName has a b_2 key. The available and freeze fields go by their own names.
 */
@Keep
data class BalanceOverview(
    @b_2("name") var assetName: String,
    var available: BigDecimal,
    var freeze: BigDecimal,
)
