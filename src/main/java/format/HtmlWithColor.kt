package format

import android.content.Context
import extensions.toStyledText

// An HTML text (a deposit rule) styled, its list bullets in color
fun String.getHtmlWithColor(context: Context, color: Int): CharSequence = toStyledText(this, context, color, 8)
