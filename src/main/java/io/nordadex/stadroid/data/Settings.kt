package io.nordadex.stadroid.data

import com.chibatching.kotpref.KotprefModel

/**
 * Each pref takes its default first and its storage key second.
 */
class Settings : KotprefModel() {

    var locale by stringPref("fa", "locale")

    var mainCryptocurrencySymbol by stringPref("BTC", "cryptocurrency-main-symbol")

    var mainFiatSymbol by stringPref("IRR", "cryptocurrency-main-fiat")

    var showAssets by booleanPref(true, "show-assets")

}
