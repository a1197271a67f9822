/*
 * Gives the KYC screens their own names for DescriptionFormatter, ColorResources and AppHelpers
 * calls, and adds one function that recolours bullets. Several of these names forward to the same
 * call. parseHtml and fromHtml both use the one-argument format. formatText, highlightBullets and
 * formatRule all use the four-argument format.
 */
package io.nordadex.stadroid.kyc.presentation

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.Spanned
import android.text.style.BulletSpan
import app.ui3.DescriptionFormatter
import app.util.AppHelpers
import colors.ColorResources
import retrofit2.HttpException

// The KYC screens' names for the shared text and colour helpers.
fun DescriptionFormatter.parseHtml(text: CharSequence): Spanned = format(text)
fun DescriptionFormatter.fromHtml(text: CharSequence): Spanned = format(text)
fun DescriptionFormatter.formatText(text: CharSequence, context: Context, color: Int, gapWidth: Int) = format(text, context, color, gapWidth)
fun DescriptionFormatter.highlightBullets(text: CharSequence, context: Context, color: Int, gapWidth: Int) = format(text, context, color, gapWidth)
fun DescriptionFormatter.formatRule(text: CharSequence, context: Context, color: Int, gapWidth: Int) = format(text, context, color, gapWidth)
fun DescriptionFormatter.setLinkClickListener(spannable: Spannable, action: () -> Unit) = setClickableSpan(spannable, action)
/**
 * The listener always receives 0, because the clickable span passes no index of its own.
 */
fun DescriptionFormatter.setClickListener(spannable: Spannable, action: (Int) -> Unit) = setClickableSpan(spannable) { action(0) }

/** The bullets of [spannable] drawn in [color], [gapWidth] dp from the text; its links stay. */
fun DescriptionFormatter.applyColorSpan(spannable: Spannable, context: Context, color: Int, gapWidth: Int): Spannable {
    // Converts dp to px with truncation. For example, 8 at density 2.0 gives 16, and 8 at density
    // 1.3 gives 10.4, which becomes 10.
    val gap = (gapWidth * context.resources.displayMetrics.density).toInt()
    // getSpans returns an array first, so removing and adding spans inside the loop does not
    // change what is iterated. Spans other than BulletSpan, such as links, are left alone.
    spannable.getSpans(0, spannable.length, BulletSpan::class.java).forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        // The old bullet is removed before the new one is set, so each range keeps a single
        // bullet. The new span's flags are exclusive-exclusive whatever the old ones were.
        spannable.removeSpan(it)
        spannable.setSpan(BulletSpan(gap, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The same spannable is changed in place and returned, so calls can be chained.
    return spannable
}

fun ColorResources.resolve(resources: Resources, id: Int) = getColor(resources, id)
fun ColorResources.resolveColor(resources: Resources, id: Int) = getColor(resources, id)
fun HttpException.errorCode() = AppHelpers.errorCode(this)
