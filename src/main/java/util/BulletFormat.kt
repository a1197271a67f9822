package util

import android.content.Context
import app.spans.createSmallSpan

/** The text as a bullet line with a [colorAccent] dot. */
fun String.format(context: Context, colorAccent: Int): CharSequence = createSmallSpan(this, context, colorAccent, 8)
