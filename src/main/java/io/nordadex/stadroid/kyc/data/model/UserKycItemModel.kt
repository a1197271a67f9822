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
)
