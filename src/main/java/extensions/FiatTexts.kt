package extensions

import android.content.Context
import app.ui3.CoinUtilsKt
import app.ui3.DescriptionFormatter
import app.ui3.parseDigits
import java.math.BigDecimal

// Kotlin forms the fiat screens call: a currency's display name, an HTML rule with its list bullets
// in color, and a digit string as a number.
fun currencyName(symbol: String, context: Context): String = CoinUtilsKt.getCoinName(symbol, context)
fun toStyledText(text: String, context: Context, color: Int, gapWidth: Int): CharSequence = DescriptionFormatter.format(text, context, color, gapWidth)
fun String.simpleFormatHtmlText(context: Context, color: Int, gapWidth: Int): CharSequence = toStyledText(this, context, color, gapWidth)
fun String.toBigDecimalValue(): BigDecimal = parseDigits()
