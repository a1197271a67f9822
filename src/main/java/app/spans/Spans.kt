package app.spans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan

/** [bulletText] as one bullet line: a [color] dot, [textSizeSP] dp from the text. */
fun createSmallSpan(bulletText: String, context: Context, color: Int, textSizeSP: Int): SpannableString =
    SpannableString(bulletText).apply {
        val gap = (textSizeSP * context.resources.displayMetrics.density).toInt()
        setSpan(BulletSpan(gap, color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
