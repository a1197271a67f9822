package spans

import android.content.Context
import app.ui3.DescriptionFormatter
import views.ViewInflater

/** The amount followed by its currency label, styled as ViewInflater.amountWithSymbol does. */
fun String.formatCurrencySpan(symbol: String, context: Context, fontRes: Int?) = ViewInflater.createSuffixSpan(this, symbol, context, fontRes)

/** A warning text (HTML) with its bullets in [color], as the add-account screen shows its own. */
fun bulletedText(text: CharSequence, context: Context, color: Int) = DescriptionFormatter.format(text, context, color, 4)
