package io.nordadex.stadroid.data

import appcontext.AppContext
import contextholder.ContextHolder
import currency.CryptocurrencyCatalog

const val KEY_LOCALE = "locale"
const val KEY_WALLET_MAIN_CURRENCY_SYMBOL = "cryptocurrency-main-symbol"
const val KEY_WALLET_MAIN_FIAT_SYMBOL = "cryptocurrency-main-fiat"
const val KEY_SHOW_ASSETS = "show-assets"

/**
 * Built on first access; the holder is assigned before Settings() is constructed, and that order
 * must be kept.
 */
val settings by lazy {
    val appContext = AppContext.get()
    // Settings reads its preferences through this context
    ContextHolder.instance = appContext.applicationContext.applicationContext
    Settings()
}

fun Settings.mainCryptocurrency() =
    CryptocurrencyCatalog.findBySymbol(mainCryptocurrencySymbol)

fun Settings.mainFiat() =
    CryptocurrencyCatalog.findBySymbol(mainFiatSymbol)
