package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import cj.b_2

/**
 * Keep stops shrinking from removing or renaming this field.
 */
@Keep
data class SwapBalanceHistoryPrice (
    @b_2("currencySymbol")
    var currencySymbol: String?,
)
