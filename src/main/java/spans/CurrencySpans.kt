package spans

import android.content.Context
import views.ViewInflater

/** The amount followed by its currency label, styled as ViewInflater.amountWithSymbol does. */
fun String.formatCurrencySpan(symbol: String, context: Context, fontRes: Int?) = ViewInflater.createSuffixSpan(this, symbol, context, fontRes)
