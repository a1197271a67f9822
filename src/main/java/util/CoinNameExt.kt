package util

import app.ui3.CoinUtilsKt
import app.ui3.StringUtilsKt

/** The coin's name in [language] (app.ui3.CoinUtilsKt). */
fun String.getLocalizedCoinName(language: String): String? = CoinUtilsKt.getLocalizedCoinName(this, language)

/** The text trimmed, with runs of whitespace collapsed (app.ui3.StringUtilsKt). */
fun String.collapseSpaces(): String = StringUtilsKt.collapseSpaces(this)
