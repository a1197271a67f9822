/*
 * Pairs a reward title with its amount, both as non-null strings.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class RewardModel(val title: String, val amount: String)
