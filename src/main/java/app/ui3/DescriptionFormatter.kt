package app.ui3

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/** Turns the app's HTML string resources into styled text: links, bullets and click actions. */
object DescriptionFormatter {
    @JvmStatic
    fun format(text: CharSequence): Spanned = HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toSpanned(text: CharSequence): Spanned = format(text)

    /** A backend rule (HTML) with its list bullets in [descriptionColor] (the KYC video step's rules). */
    @JvmStatic
    fun format(description: CharSequence, context: Context, descriptionColor: Int): Spanned = format(description, context, descriptionColor, 4)

    /** [text] as one bullet item: a bullet in [color], [gapWidth] dp from the text. */
    @JvmStatic
    fun bulletText(text: CharSequence, context: Context, color: Int, gapWidth: Int): Spanned = SpannableStringBuilder(text).apply {
        setSpan(BulletSpan((gapWidth * context.resources.displayMetrics.density).toInt(), color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Like [format], with the list bullets drawn in [color] and [gapWidth] dp from the text. */
    @JvmStatic
    fun format(text: CharSequence, context: Context, color: Int, gapWidth: Int): Spanned {
        val spanned = SpannableStringBuilder(format(text))
        val gap = (gapWidth * context.resources.displayMetrics.density).toInt()
        spanned.getSpans(0, spanned.length, BulletSpan::class.java).forEach {
            val start = spanned.getSpanStart(it)
            val end = spanned.getSpanEnd(it)
            spanned.removeSpan(it)
            spanned.setSpan(BulletSpan(gap, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spanned
    }

    /** Makes each link in [spannable] run [action] when tapped. */
    @JvmStatic
    fun setClickableSpan(spannable: Spannable, action: () -> Unit) {
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            spannable.removeSpan(it)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun applyClickSpan(spannable: Spannable, action: () -> Unit) = setClickableSpan(spannable, action)

    // the names UserTierObserver calls
    @JvmStatic
    fun fromHtml(text: String): Spanned = format(text)

    @JvmStatic
    fun setLinkSpan(spannable: Spannable, action: () -> Unit) = setClickableSpan(spannable, action)

    @JvmStatic
    fun setOnLinkClick(spannable: Spannable, action: () -> Unit) = setClickableSpan(spannable, action)

    @JvmStatic
    fun addClickableSpan(spannable: Spannable, action: () -> Unit) = setClickableSpan(spannable, action)
}
