/*
 * Pairs a level name with its rewards and step texts, in list order.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class UserLevelCardModel(
    val level: String,
    val rewards: List<RewardModel>,
    val steps: List<String>
)
