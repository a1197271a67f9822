package io.nordadex.stadroid.kyc.data.model

import app.account.AccountTier
import androidx.annotation.Keep

/**
 * textColor and iconColor are var; changing them alters equals and hashCode.
 */
@Keep
data class UserKycItemModel(
    val state: Int,
    val userLevel: AccountTier,
    val title: String,
    val amount: String? = null,
    val icon: Int,
    val iconText: String? = null,
    var textColor: Int,
    var iconColor: Int
) {
    /** The level landing's names: bg is the step number; the adapter lays out no margins. */
    constructor(
        userState: Int, accountTier: AccountTier, title: String, subTitle: String?, icon: Int, bg: String?,
        titleColor: Int, subTitleColor: Int, margin: Int, marginEnd: Int?,
    ) : this(userState, accountTier, title, subTitle, icon, bg, titleColor, subTitleColor)
}
