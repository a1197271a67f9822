/*
 * Runs the splash-stage data work: it looks up the stored user's id, sends device and app details
 * tagged with that id, and fetches the remote config and copies it into the settings preferences.
 * `getUserId` is shared by `sendAppData` and by the AML message choice inside `fetchConfig`.
 * `fetchConfig` runs on the IO dispatcher and parses the response through
 * `remoteDataSource.parseResult`. Only a Success result causes any writes, and the result is
 * returned unchanged either way, so callers decide what to do by its type.
 */
package app.splash

import app.profile.data.UserDao
import app.session2.FetchConfigCoroutine
import app.session2.SendAppDataCoroutine
import app.session2.SplashRemoteDataSource
import com.google.gson.Gson
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.kyc.data.model.UserLevelCardModel
import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ
import io.nordadex.stadroid.kyc.data.model.VerificationMethodsModel
import io.nordadex.stadroid.kyc.data.model.VerificationRules
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.main.data.CriticalAlert
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.splashscreen.data.model.BooshvegModel
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig
import io.nordadex.stadroid.splashscreen.data.model.Rules
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.IRRWarningModel
import io.nordadex.stadroid.wallet.data.model.ManualDepositConfig
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashRepository(
    remoteDataSource: SplashRemoteDataSource,
    localDataSource: StemeraldDatabase,
    userSettings: UserSettings,
) {
    private val remoteDataSource: SplashRemoteDataSource
    private val localDataSource: StemeraldDatabase
    private val userSettings: UserSettings

    init {
        this.remoteDataSource = remoteDataSource
        this.localDataSource = localDataSource
        this.userSettings = userSettings
    }

    /**
     * Reads the single user row through the DAO and yields its id, or null when no user is stored
     * yet, such as before the first login.
     */
    suspend fun getUserId(): Long? {
        val userDao: UserDao = localDataSource.getUserDao()
        val user: User? = userDao.getUser()
        return if (user != null) user.id else null
    }

    /**
     * Rebuilds the model with every field copied in order except the last, which is replaced by
     * the current user id. That id may be null, and then the data is sent without a user.
     */
    suspend fun sendAppData(model: BooshvegModel) {
        val id = getUserId()
        val newModel = BooshvegModel(
            model.androidId, model.dateTime, model.language, model.buildType,
            model.theme, model.networkType, model.version, model.brand, model.appVersion, id
        )
        // The send runs on the IO dispatcher so the caller's context is not blocked by network
        // work.
        withContext(Dispatchers.IO) { SendAppDataCoroutine(newModel).send() }
    }

    /**
     * Callers get back the same ApiResult that parsing produced. The preferences change only when
     * it is a Success, and the cast below relies on parseResult having produced a RemoteConfig.
     */
    suspend fun fetchConfig(): ApiResult<*> = withContext(Dispatchers.IO) {
        val result: ApiResult<*> = remoteDataSource.parseResult<RemoteConfig> {
            FetchConfigCoroutine(remoteDataSource).fetch()
        }
        if (result is ApiResult.Success) {
            val config: RemoteConfig = (result as ApiResult.Success<*>).response as RemoteConfig
            // Each key is written through its own editor and apply(), so every write is queued on
            // its own. If reading a later config field throws, the keys written before it stay
            // stored.
            userSettings.settingsPrefs.edit()
                .putString("android_min_version_code", config.androidMinVersion).apply()
            userSettings.settingsPrefs.edit()
                .putBoolean("is_in_maintenance_mode", config.isInMaintenanceMode).apply()
            userSettings.settingsPrefs.edit()
                .putString("android_last_version_code", config.androidLastVersion).apply()
            userSettings.settingsPrefs.edit()
                .putString("internet_status", config.internetStatus.name).apply()
            userSettings.settingsPrefs.edit()
                .putString("sms_status", config.smsStatus.name).apply()
            // putStringList fills the given editor with the list under the key and returns
            // something that still needs apply() to take effect.
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "captcha_provider", config.captchaProviders
            ).apply()
            userSettings.settingsPrefs.edit()
                .putInt("numberOfAllowedFavouriteBankId", config.numberOfAllowedFavouriteBankId).apply()
            userSettings.settingsPrefs.edit()
                .putBoolean("enable_jibit_deposit", config.enableJibitDeposit).apply()
            userSettings.settingsPrefs.edit()
                .putBoolean("api_failover", config.isApiFailoverEnabled).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "supported_currencies", config.supportedCurrencies
            ).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "online_deposit_rules", config.onlineDepositRules
            ).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "banking_deposit_rules", config.bankDepositRules
            ).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "crypto_deposit_rules", config.cryptoDepositRules
            ).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "gift_card_rules", config.giftCardOnboarding.rules
            ).apply()
            userSettings.settingsPrefs.edit()
                .putString("gift_card_rules_link", config.giftCardOnboarding.link).apply()
            userSettings.settingsPrefs.edit()
                .putString("bankDepositIsDisabledReason", config.bankDepositIsDisabledReason).apply()
            userSettings.settingsPrefs.edit()
                .putString("onlineDepositIsDisabledReason", config.onlineDepositIsDisabledReason).apply()
            userSettings.settingsPrefs.edit()
                .putBoolean("enableManualDeposit", config.enableManualDeposit).apply()
            // Gson writes the JSON text "null" when the config has no manual deposit section.
            // Readers of this key must treat that text as absent.
            val manualDepositConfig: ManualDepositConfig? = config.manualDepositConfig
            userSettings.settingsPrefs.edit()
                .putString("manualDepositConfig", Gson().toJson(manualDepositConfig)).apply()
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "disabledSwapDestinations", config.disabledSwapDestinations
            ).apply()
            // The "default" rule applies unless the user id is beyond the last AML step
            var amlMessage: String? = null
            // The AML default is the error of the first non-null rule whose step, after trimming,
            // equals "default". If there is no such rule, the message stays null.
            val rules: Sequence<Rules> =
                config.amlRules.rules.asSequence().filterNotNull().filter({ rule -> rule.step.trim() == "default" })
            if (rules.any()) {
                amlMessage = rules.first().error
            }
            // The default is overridden only when a user is stored and the steps list is
            // non-empty.
            val currentUserId: Long? = getUserId()
            if (currentUserId != null) {
                if (config.amlRules.steps !== null && config.amlRules.steps!!.size > 0) {
                    // Only the last element of steps is used as the threshold. For example, with
                    // steps [100, 500] and user id 501, 501 > 500 holds, so the rule with step
                    // "500" is searched for. A user id of 500 keeps the default.
                    val amlStep: Int = config.amlRules.steps!!.get((config.amlRules.steps!!.size - 1))!!
                    if (currentUserId > amlStep) {
                        // This match compares step to the threshold as text with no trimming,
                        // unlike the default match. If no rule matches, the default message is
                        // kept.
                        val occRule: Sequence<Rules> = config.amlRules.rules.asSequence().filterNotNull()
                            .filter({ rule -> rule.step == amlStep.toString() })
                        if (occRule.any()) {
                            amlMessage = occRule.first().error
                        }
                    }
                }
            }
            // When neither a default nor a threshold rule matched, null is passed as the value for
            // this key.
            userSettings.settingsPrefs.edit()
                .putString("withdrawal_limitation_message", amlMessage).apply()
            userSettings.settingsPrefs.edit()
                .putBoolean("is_portfolio_enable", config.enablePortfolio).apply()
            val verificationMethodModel: VerificationMethodsModel? = config.verificationMethods
            userSettings.settingsPrefs.edit()
                .putString("verificationMethodConfig", Gson().toJson(verificationMethodModel)).apply()
            // Only banners meant for Android or for all platforms are kept
            val bannerConfig: List<AppsBannersConfig>? =
                if ((config.appsBannersConfig == null)) null else config.appsBannersConfig
            // Platform names are compared after lowercasing with the device's default locale. For
            // example, "Android" and "ALL" are kept, while "ios" is dropped. A missing banner list
            // becomes an empty list.
            val filteredBannerConfig: List<AppsBannersConfig> =
                bannerConfig?.filter({ r ->
                    r.platform.lowercase(Locale.getDefault()) == "android" ||
                        r.platform.lowercase(Locale.getDefault()) == "all"
                }) ?: emptyList()
            // An empty filtered list is stored as JSON null rather than "[]", so "no banners"
            // looks the same whether the config had none or none matched.
            userSettings.settingsPrefs.edit()
                .putString(
                    "bannerConfig",
                    Gson().toJson(if (filteredBannerConfig.isNotEmpty()) filteredBannerConfig else null)
                ).apply()
            val criticalAlert: CriticalAlert? = config.criticalAlert
            userSettings.settingsPrefs.edit()
                .putString("criticalAlert", Gson().toJson(criticalAlert)).apply()
            // Unlike the nullable sections around it, verification rules are typed non-null, so
            // they are always serialized as an object.
            val verificationRules: VerificationRules = config.verificationRules
            userSettings.settingsPrefs.edit()
                .putString("verificationRulesConfig", Gson().toJson(verificationRules)).apply()
            val userLevelCards: List<UserLevelCardModel>? = config.userLevelCards
            userSettings.settingsPrefs.edit()
                .putString("userLevelCards", Gson().toJson(userLevelCards)).apply()
            val userLevelFAQs: List<UserLevelFAQ>? = config.userLevelFAQ
            userSettings.settingsPrefs.edit()
                .putString("userLevelFAQ", Gson().toJson(userLevelFAQs)).apply()
            // Rial withdraw rules are stored as a string list, while crypto withdraw rules just
            // below are stored as a single string.
            userSettings.putStringList(
                userSettings.settingsPrefs.edit(), "rialWithdrawRules", config.rialWithdrawRules
            ).apply()
            userSettings.settingsPrefs.edit()
                .putString("cryptoWithdrawRules", config.cryptoWithdrawRules).apply()
            // IRR warnings are typed non-null and are stored as JSON, like the other structured
            // sections.
            val irrWarnings: IRRWarningModel = config.IRRWarnings
            userSettings.settingsPrefs.edit()
                .putString("irrWarning", Gson().toJson(irrWarnings)).apply()
            userSettings.settingsPrefs.edit().putString("bankIban", config.bankIban).apply()
            // Both branches return the same result object. The branch only decides whether the
            // preferences above were written.
            return@withContext result
        } else {
            return@withContext result
        }
    }
}
