/*
 * Carries the display data for one account tier's card, with the tier itself in userLevel; the
 * secondary constructor takes the same values under other names and in another order, and passes
 * tier last into userLevel.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep
import app.account.AccountTier

@Keep
data class UserKycLevelModel(
    val background: Int,
    val title: String,
    val icon: Int,
    val levels: List<UserKycItemModel>,
    val advantages: List<UserKycItemModel>,
    val estimationText: String?,
    val waitingText: String?,
    val state: Int,
    val buttonStyle: ButtonStyle,
    val isEnable : Boolean,
    val userLevel: AccountTier,
) {
    /** The level landing's names for the same card. */
    constructor(
        tier: AccountTier, logo: Int, tierTitle: String, tierIcon: Int, items: List<UserKycItemModel>,
        upgradeRewards: List<UserKycItemModel>, estimationTime: String?, description: String?, userState: Int,
        buttonStyle: ButtonStyle, tierButton: Boolean,
    ) : this(logo, tierTitle, tierIcon, items, upgradeRewards, estimationTime, description, userState, buttonStyle, tierButton, tier)
}
