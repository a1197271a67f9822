package format

import android.content.Context
import app.ui3.DescriptionFormatter

// An HTML text (a deposit rule) styled, its list bullets in color
fun String.getHtmlWithColor(context: Context, color: Int): CharSequence = DescriptionFormatter.format(this, context, color, 8)
