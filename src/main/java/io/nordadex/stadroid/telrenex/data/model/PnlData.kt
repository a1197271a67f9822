/*
 * Groups PnlValue figures for the daily, weekly and monthly periods.
 */
package io.nordadex.stadroid.telrenex.data.model

import androidx.annotation.Keep

@Keep
data class PnlData(
    val daily: PnlValue,
    val weekly: PnlValue,
    val monthly: PnlValue
)
