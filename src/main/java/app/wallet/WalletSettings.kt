package app.wallet

import io.nordadex.stadroid.util.UserSettings
import java.math.BigDecimal

/** The wallet's total in USDT as last computed, kept in the settings prefs. */
var UserSettings.totalWalletBalance: BigDecimal
    get() = settingsPrefs.getString("totalWalletBalance", null)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    set(value) = settingsPrefs.edit().putString("totalWalletBalance", value.toPlainString()).apply()
