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
)
