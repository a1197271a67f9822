package io.nordadex.stadroid.data

import dagger.hilt.android.EntryPointAccessors
import io.nordadex.stadroid.data.di.CustomEntryPoint
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.KotprefModel
import io.nordadex.stadroid.Application

const val KEY_LOCALE = "locale"
const val KEY_WALLET_MAIN_CURRENCY_SYMBOL = "cryptocurrency-main-symbol"
const val KEY_WALLET_MAIN_FIAT_SYMBOL = "cryptocurrency-main-fiat"
const val KEY_SHOW_ASSETS = "show-assets"

/**
 * Each pref takes its default first and its storage key second.
 */
class Settings : KotprefModel() {

    var locale by stringPref("fa", "locale")

    var mainCryptocurrencySymbol by stringPref("BTC", "cryptocurrency-main-symbol")

    var mainFiatSymbol by stringPref("IRR", "cryptocurrency-main-fiat")

    var showAssets by booleanPref(true, "show-assets")

}

/**
 * Built on first access; Kotpref gets the application context before Settings() is constructed,
 * and that order must be kept.
 */
val settings by lazy {
    val appContext = Application.instance!!
    // Settings reads its preferences through this context
    Kotpref.init(appContext.applicationContext)
    Settings()
}

fun Settings.mainCryptocurrency() =
    currencyCatalog().findCurrency(mainCryptocurrencySymbol)

fun Settings.mainFiat() =
    currencyCatalog().findCurrency(mainFiatSymbol)

private fun currencyCatalog() =
    EntryPointAccessors.fromApplication(Application.instance!!, CustomEntryPoint::class.java).provideCurrencyCache()
