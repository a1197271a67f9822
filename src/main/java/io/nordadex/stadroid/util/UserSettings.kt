/*
 * Reads and writes app settings across two SharedPreferences stores: the injected securePrefs,
 * which holds the session token and the show_assets flag, and the private
 * application_settings_pref file for all other keys. Server-supplied configs are stored as JSON
 * strings and parsed with Gson on every read, returning null when the key is absent; string lists
 * are stored as one string joined by "<,>". The session token is cached in memory when saved, and
 * its payload is decoded on demand to derive the session id and client roles. Several members are
 * aliases returning the same stored value under other names.
 */
package io.nordadex.stadroid.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.ui4.CaptchaVerifier
import app.di3.CoinLists
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.nordadex.stadroid.data.model.ConnectionStatus
import io.nordadex.stadroid.data.model.JwtPayload
import io.nordadex.stadroid.kyc.data.model.UserLevelCardModel
import io.nordadex.stadroid.kyc.data.model.VerificationMethodsModel
import io.nordadex.stadroid.kyc.data.model.VerificationRules
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.wallet.data.model.IRRWarningModel
import io.nordadex.stadroid.wallet.data.model.ManualDepositConfig

class UserSettings(context: Context, encryptedPref: SharedPreferences) {

    /**
     * Of the keys used here, only jwtToken and show_assets live in this store.
     */
    @JvmField val securePrefs: SharedPreferences
    @JvmField val settingsPrefs: SharedPreferences = context.getSharedPreferences(SETTINGS_PREF, Context.MODE_PRIVATE)
    val sharedPref: SharedPreferences get() = settingsPrefs

    /**
     * Set only by saveJwtToken and read first by getJwtToken; while null, reads fall through to
     * securePrefs.
     */
    private var cachedJwtToken: String? = null

    init {
        securePrefs = encryptedPref
    }

    companion object {
        const val SETTINGS_PREF = "application_settings_pref"
    }

    /**
     * One listener watches both stores, so it fires for a change in either; SharedPreferences
     * keeps only a weak reference, so the caller must hold the listener.
     */
    fun registerPrefListener(lister: SharedPreferences.OnSharedPreferenceChangeListener) {
        securePrefs.registerOnSharedPreferenceChangeListener(lister)
        settingsPrefs.registerOnSharedPreferenceChangeListener(lister)
    }

    fun setComeFromFragment(comeFromFragment: String?) {
        settingsPrefs.edit().putString("comeFromFragment", comeFromFragment).apply()
    }

    /**
     * Cache and store are updated under the instance lock; saving null clears both, since
     * putString with a null value removes the key.
     */
    @Synchronized
    fun saveJwtToken(token: String?) {
        cachedJwtToken = token
        securePrefs.edit().putString("jwtToken", token).apply()
    }

    /**
     * Read-then-write: with the default true, the first toggle stores false.
     */
    fun toggleShowAssets() {
        securePrefs.edit().putBoolean(
            "show_assets",
            !getShowAssets()
        ).apply()
    }

    /**
     * The anonymous TypeToken subclass keeps the List element type for Gson, which a plain class
     * literal would lose to erasure.
     */
    fun getAppsBannersConfig(): List<AppsBannersConfig>? {
        val configString = settingsPrefs.getString("bannerConfig", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                object : TypeToken<List<AppsBannersConfig>>() {}.type
            )
        }
        return null
    }

    fun getCaptchaProviders(): List<String>? {
        val pref = settingsPrefs
        // Skips the leading HCaptcha entries of the provider order
        val defaultValue = CaptchaVerifier.CaptchaProvider.values()
            .dropWhile { it == CaptchaVerifier.CaptchaProvider.HCaptcha }
            .map { it.name }

        // A stored list replaces the default entirely; the default is used only when the key holds
        // nothing.
        return readStringList(pref, "captcha_provider", defaultValue)
    }

    fun getIrrWarning(): IRRWarningModel? {
        val configString = settingsPrefs.getString("irrWarning", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                IRRWarningModel::class.java
            )
        }
        return null
    }

    /**
     * A value read from securePrefs is not put into the cache, so every call before a save reads
     * the store again.
     */
    fun getJwtToken(): String? {
        return cachedJwtToken ?: run {
            securePrefs.getString("jwtToken", null)
        }
    }

    // The session token and the language under the other names callers use (the property getters
    // get their own JVM names so they do not clash with getToken() and getLocale()).
    fun getToken(): String? = getJwtToken()

    fun token(): String? = getJwtToken()

    val jwtToken: String?
        @JvmName("jwtTokenProperty") get() = getJwtToken()

    val token: String?
        @JvmName("tokenProperty") get() = getJwtToken()

    /**
     * True whenever any token string is stored; its payload and expiry are not checked.
     */
    fun isLoggedIn(): Boolean = hasJwtToken()

    /**
     * Null when no token is stored.
     */
    fun sessionId(): String? = getJwtPayload()?.sessionId

    val locale: String
        @JvmName("localeProperty") get() = getLocale()

    fun language(): String = getLocale()

    fun getManualDepositConfig(): ManualDepositConfig? {
        val configString = settingsPrefs.getString("manualDepositConfig", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                ManualDepositConfig::class.java
            )
        }
        return null
    }

    /**
     * The payload is decoded again on every call. A token with fewer than two dot-separated parts
     * makes get(1) throw IndexOutOfBoundsException.
     */
    fun getJwtPayload(): JwtPayload? {
        if (hasJwtToken()) {
            // Decodes the middle segment of header.payload.signature as unpadded base64url, then
            // parses that JSON.
            val jwtToken = Gson().fromJson(
                String(
                    Base64.decode(
                        getJwtToken()?.split(".")?.get(1),
                        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
                    )
                ), JwtPayload::class.java
            )
            return jwtToken
        }
        return null
    }

    fun getSmsStatus(): ConnectionStatus {
        val status = settingsPrefs.getString(
            "sms_status",
            ConnectionStatus.connected.name
        )
        // A stored name that is not a ConnectionStatus constant makes valueOf throw
        // IllegalArgumentException.
        return ConnectionStatus.valueOf(status!!)
    }

    /**
     * Example: "BTC<,>ETH" gives [BTC, ETH], and an empty string gives one empty element. If the
     * key holds a string set, getString throws ClassCastException and the set is read instead, in
     * its own iteration order. An absent key returns default.
     */
    fun readStringList(preferences: SharedPreferences, key: String, default: List<String>?): List<String>? {
        return try {
            val string = preferences.getString(key, null)
            string?.split("<,>")
        } catch (e: ClassCastException) {
            preferences.getStringSet(key, null)?.toList()
        } ?: default
    }

    fun getSupportedCurrencies(): List<String>? {
        val pref = settingsPrefs
        val defaultCoins = CoinLists.coinSymbols

        return readStringList(pref, "supported_currencies",defaultCoins)
    }

    fun supportedCurrencies(): List<String>? = getSupportedCurrencies()

    fun getUserLevelCardModels(): List<UserLevelCardModel>? {
        val configString = settingsPrefs.getString("userLevelCards", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                object : TypeToken<List<UserLevelCardModel>>() {}.type
            )
        }
        return null
    }

    fun getVerificationMethodsConfig(): VerificationMethodsModel? {
        val configString = settingsPrefs.getString("verificationMethodConfig", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                VerificationMethodsModel::class.java
            )
        }
        return null
    }

    fun getVerificationRulesConfig(): VerificationRules? {
        val configString = settingsPrefs.getString("verificationRulesConfig", null)
        if (configString != null) {
            return Gson().fromJson(
                configString,
                VerificationRules::class.java
            )
        }
        return null
    }

    fun hasJwtToken(): Boolean {
        return getJwtToken() != null
    }

    fun isPortfolioEnabled(): Boolean {
        return settingsPrefs.getBoolean("is_portfolio_enable", false)
    }

    /**
     * Trusted implies semi-trusted: roles [trusted_client] makes both this and isTrustedClient
     * true. The payload is decoded twice, once here and once inside isTrustedClient.
     */
    fun isSemiTrustedClient(): Boolean {
        val isTrustedClient = isTrustedClient()
        val roles = getJwtPayload()?.roles ?: emptyList()
        return isTrustedClient or roles.contains("semitrusted_client")
    }

    fun isTrustedClient(): Boolean {
        val roles = getJwtPayload()?.roles ?: emptyList()
        return roles.contains("trusted_client")
    }

    /**
     * Counterpart of readStringList; it only stages the value, so the caller must apply or commit
     * the editor. A null list removes the key, and an element containing "<,>" would split into
     * several on read.
     */
    fun putStringList(editor: SharedPreferences.Editor, key: String, list: List<String>?): SharedPreferences.Editor {
        return editor.putString(key, list?.joinToString("<,>"))
    }

    fun clearShowMessage() {
        settingsPrefs.edit().remove("showMessage").apply()
    }

    fun setLivenessActivityShown(isShown: Boolean) {
        settingsPrefs.edit().putBoolean("liveNessActivity", isShown).apply()
    }

    /**
     * Set the flag which indicates whether the app is launched for the first time
     */
    fun setFirstTimeLunch(isFirstTime: Boolean) {
        settingsPrefs.edit().putBoolean("firstTimeLunch", isFirstTime).apply()
    }

    /**
     * Reads any key from settingsPrefs, false when absent.
     */
    fun getBooleanSetting(settingName: String): Boolean {
        return settingsPrefs.getBoolean(settingName, false)
    }

    /**
     * Returns "wallet" when nothing has been stored.
     */
    fun getComeFromFragment(): String? {
        return settingsPrefs.getString("comeFromFragment", "wallet")
    }

    fun isJibitDepositEnabled(): Boolean {
        return settingsPrefs.getBoolean("enable_jibit_deposit", false)
    }

    /**
     * Same key as getFloatingWindowDisplayMode, so both always return the same value.
     */
    fun getFloatDisplayMode(): Int {
        return settingsPrefs.getInt("float_display_mode", 0)
    }

    fun getAndroidLastVersionCode(): String? {
        return settingsPrefs.getString(
            "android_last_version_code",
            "0"
        )
    }

    fun getLocale(): String {
        // The fallback makes the result non-null; unset means "fa".
        return settingsPrefs.getString("locale", "fa") ?: "fa"
    }

    fun getCryptocurrencyMainSymbol(): String? {
        return settingsPrefs.getString(
            "cryptocurrency-main-symbol",
            "BTC"
        )
    }

    val cryptocurrencyMainFiat: String @JvmName("cryptocurrencyMainFiat") get() = getCryptocurrencyMainFiat()

    fun getCryptocurrencyMainFiat(): String {
        return settingsPrefs.getString("cryptocurrency-main-fiat", "IRR") ?: "IRR"
    }

    fun getMaxFiatDeposit(): String? {
        return settingsPrefs.getString("max_fiat_deposit", null)
    }

    fun getNumberOfAllowedFavouriteBankId(): Int {
        return settingsPrefs.getInt(
            "numberOfAllowedFavouriteBankId",
            1
        )
    }

    fun getShowAssets(): Boolean {
        return securePrefs.getBoolean(
            "show_assets",
            true
        )
    }

    fun getTickerUpdateFrequency(): Int {
        return settingsPrefs.getInt(
            "ticker_update_frequency",
            15
        )
    }

    // The ticker and floating window settings as the widget screens read and write them.
    var tickerUpdateFrequency: Int
        /**
         * Getter and setter share the ticker_update_frequency key; apply() makes the new value
         * readable at once and writes to disk later.
         */
        @JvmName("tickerUpdateFrequencyProperty") get() = getTickerUpdateFrequency()
        set(value) = settingsPrefs.edit().putInt("ticker_update_frequency", value).apply()

    val tradingPairList: List<String>?
        @JvmName("tradingPairListProperty") get() = getTradingPairList()

    /**
     * Floating window pairs are the trading_pair_list entries, not a separate key.
     */
    fun getFloatingWindowPairs(): List<String>? = getTradingPairList()

    fun getFloatingWindowDisplayMode(): Int = settingsPrefs.getInt("float_display_mode", 0)

    fun getTradeLayoutMode(): Int {
        return settingsPrefs.getInt("trade_layout_mode", 0)
    }

    /**
     * No default: returns null when trading_pair_list is unset.
     */
    fun getTradingPairList(): List<String>? {
        val pref = settingsPrefs
        return readStringList(pref,"trading_pair_list",null)
    }
    /**
     * Same instance as settingsPrefs and sharedPref.
     */
    @JvmField val sharedPreferences = settingsPrefs
    fun isPortfolioManagementEnabled() = isPortfolioEnabled()
}
