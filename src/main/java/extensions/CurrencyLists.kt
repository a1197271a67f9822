package extensions

import android.content.Context
import app.ui3.CoinUtilsKt
import io.nordadex.stadroid.wallet.data.model.Currency

/** The currencies in the app's display order. */
fun List<Currency>.sortCurrencies(context: Context): List<Currency> = CoinUtilsKt.sortCurrencies(this, context)

/** Search text with Arabic yeh and kaf written as their Persian forms. */
fun normalizeSearchText(text: String): String = text.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9')
