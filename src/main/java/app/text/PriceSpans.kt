package app.text

import android.content.Context
import views.ViewInflater

/** "amount symbol" with the symbol in [fontRes] at 80%, as the dashboard's limit figures show it. */
fun String.createPriceSpan(symbol: String, context: Context, fontRes: Int) = ViewInflater.amountWithSymbol(this, symbol, context, fontRes)
