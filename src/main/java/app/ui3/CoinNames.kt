package app.ui3

import android.content.Context
import android.widget.ImageView

// Kotlin forms of CoinUtilsKt's coin name and icon helpers, as the Kotlin callers call them.

fun String?.getCoinName(context: Context): String = CoinUtilsKt.getCoinName(this, context)
@JvmName("getCoinNameOf")
fun getCoinName(symbol: String?, context: Context): String = CoinUtilsKt.getCoinName(symbol, context)

fun ImageView.loadCurrencyIcon(symbol: String?) = CoinUtilsKt.loadCurrencyIcon(this, symbol)
@JvmName("loadCurrencyIconInto")
fun loadCurrencyIcon(imageView: ImageView, symbol: String?) = CoinUtilsKt.loadCurrencyIcon(imageView, symbol)
