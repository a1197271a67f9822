/*
 * Holds one snapshot of remotely supplied app settings as an immutable value: version limits,
 * maintenance and connectivity flags, deposit and withdrawal rule texts, feature switches, and
 * nested models for KYC, gift cards, banners, alerts and wallet warnings. Properties with a
 * nullable type may be null, so readers must handle their absence; the others are declared
 * non-null.
 */
package io.nordadex.stadroid.splashscreen.data.model

import androidx.annotation.Keep
import io.nordadex.stadroid.data.model.ConnectionStatus
import io.nordadex.stadroid.kyc.data.model.UserLevelCardModel
import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ
import io.nordadex.stadroid.kyc.data.model.VerificationMethodsModel
import io.nordadex.stadroid.kyc.data.model.VerificationRules
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.main.data.CriticalAlert
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardOnboarding
import io.nordadex.stadroid.wallet.data.model.IRRWarningModel
import io.nordadex.stadroid.wallet.data.model.ManualDepositConfig

@Keep
data class RemoteConfig(
    val androidMinVersion: String,
    val isInMaintenanceMode: Boolean,
    val androidLastVersion: String,
    val smsStatus: ConnectionStatus,
    val internetStatus: ConnectionStatus,
    val captchaProviders: List<String>,
    val numberOfAllowedFavouriteBankId: Int,
    val enableJibitDeposit: Boolean,
    val isApiFailoverEnabled: Boolean,
    val supportedCurrencies: List<String>,
    val onlineDepositRules: List<String>,
    val bankDepositRules: List<String>,
    val cryptoDepositRules: List<String>,
    val giftCardOnboarding: GiftCardOnboarding,
    val amlRules: AmlRules,
    val enablePortfolio: Boolean,
    val bankDepositIsDisabledReason: String?,
    val onlineDepositIsDisabledReason: String?,
    val enableManualDeposit: Boolean,
    val manualDepositConfig : ManualDepositConfig?,
    val disabledSwapDestinations: List<String>?,
    val verificationMethods: VerificationMethodsModel?,
    val appsBannersConfig: List<AppsBannersConfig>?,
    val criticalAlert: CriticalAlert?,
    val verificationRules: VerificationRules,
    val userLevelCards: List<UserLevelCardModel>?,
    val userLevelFAQ: List<UserLevelFAQ>?,
    val rialWithdrawRules: List<String>?,
    val cryptoWithdrawRules: String?,
    val IRRWarnings: IRRWarningModel,
    val bankIban: String?
)
