/*
 * Static helpers callable from Java for dp conversion, inflation, text colour, amount-with-symbol
 * spans, filter chips, tooltips and level titles. Many members are aliases that forward to one
 * implementation: the dp overloads forward to dp(Context, Float), the colour setters to
 * setTextColorRes, and the span builders to amountWithSymbol. dp returns unrounded floats, while
 * the dpToPx forms truncate toward zero.
 */
package views

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.chip.Chip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

object ViewInflater {
    /** dp in pixels on this context's display. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    @JvmStatic fun dp(context: Context, dp: Int): Float = dp(context, dp.toFloat())
    /**
     * toInt truncates: for example, 3 dp at density 2.75 is 8.25, which gives 8 pixels.
     */
    @JvmStatic fun dpToPx(context: Context, dp: Int): Int = dp(context, dp.toFloat()).toInt()
    @JvmStatic fun dpToPx(context: Context, dp: Float): Int = dp(context, dp).toInt()
    /**
     * Returns unrounded pixels; requireContext throws if the fragment is not attached.
     */
    @JvmStatic fun toCandleWidth(fragment: Fragment, dp: Int): Float = dp(fragment.requireContext(), dp)
    /** The tooltip builder's size field in pixels. */
    @JvmStatic fun createBalloonClickListener(fragment: Fragment, dp: Int): Int = dpToPx(fragment.requireContext(), dp)

    /** A row view of [layout] for [parent], not attached yet. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    @JvmStatic fun attachView(root: ViewGroup, view: View) = root.addView(view)

    /**
     * The argument is a colour resource id, resolved here, not a colour value.
     */
    @JvmStatic fun setTextColorRes(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    @JvmStatic fun setTextColor(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)
    @JvmStatic fun setTextColorResource(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)
    @JvmStatic fun applyTextColor(view: TextView, colorRes: Int) = setTextColorRes(view, colorRes)
    @JvmStatic fun setTextResource(view: TextView, textRes: Int) = view.setText(textRes)

    /** "amount symbol", the symbol in the small font ([fontRes], else sans_main_small) at 80%. */
    @JvmStatic
    fun amountWithSymbol(amount: String, symbol: String, context: Context, fontRes: Int?): SpannableString {
        // One space separates amount and symbol, so the symbol starts at amount.length + 1. For
        // "12.5" and "BTC" that is 5, and the spans cover 5 until 8.
        val text = SpannableString("$amount $symbol")
        val start = amount.length + 1
        // A null font skips only the typeface span. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge is not styled.
        ResourcesCompat.getFont(context, fontRes ?: R.font.sans_main_small)?.let { text.setSpan(TypefaceSpan(it), start, text.length, 33) }
        // The size span applies whether or not the font loaded.
        text.setSpan(RelativeSizeSpan(0.8f), start, text.length, 33)
        return text
    }
    @JvmStatic fun createSpannedText(amount: String, symbol: String, context: Context, fontRes: Int?) = amountWithSymbol(amount, symbol, context, fontRes)
    @JvmStatic fun createSuffixSpan(amount: String, symbol: String, context: Context, fontRes: Int?) = amountWithSymbol(amount, symbol, context, fontRes)
    @JvmStatic fun formatAmountText(amount: String, symbol: String, context: Context, fontRes: Int?) = amountWithSymbol(amount, symbol, context, fontRes)
    @JvmStatic fun formatWithSymbol(amount: String, symbol: String, context: Context, fontRes: Int?) = amountWithSymbol(amount, symbol, context, fontRes)

    /**
     * Returns default only when value is null.
     */
    @JvmStatic fun <T> orDefault(value: T?, default: T): T = value ?: default
    @JvmStatic fun <T> valueOrDefault(value: T?, default: T): T = value ?: default
    /**
     * The end is exclusive: until(0, 3) covers 0, 1 and 2, and from >= to gives an empty range.
     */
    @JvmStatic fun until(from: Int, to: Int): IntRange = from until to

    /** A filter chip with [text] whose close icon runs [onClose]. */
    @JvmStatic
    fun createChip(context: Context, text: String, onClose: View.OnClickListener): Chip = Chip(context).apply {
        this.text = text
        // The close icon must be visible for its listener to be reachable; the chip body gets no
        // click handler here.
        isCloseIconVisible = true
        setOnCloseIconClickListener(onClose)
    }

    /**
     * Adapts a Kotlin function to View.OnClickListener and builds the same chip.
     */
    @JvmStatic
    fun createChip(context: Context, text: String, onClose: (View) -> Unit): Chip = createChip(context, text, View.OnClickListener(onClose))

    /** A tooltip on [anchor] with [title] over [text]. */
    @JvmStatic
    fun showTooltip(root: ViewGroup, anchor: View, text: String, title: String) {
        // Title and text share one string, with the title on its own first line; each call builds
        // and shows a new tooltip.
        SimpleTooltip.Builder(root.context).anchorView(anchor).text("$title\n$text").build().show()
    }

    /** The title of a verification level as the server names it. */
    @JvmStatic
    fun titleResOf(level: String): Int = when (level) {
        "advance" -> R.string.advance_level
        "advance_plus" -> R.string.advance_plus_level
        else -> R.string.basic_level
    }
}
