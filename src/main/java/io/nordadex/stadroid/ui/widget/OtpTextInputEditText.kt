/*
 * Draws a one-time-code field as underline dashes with each typed digit centred over its cell, in
 * place of the usual EditText text rendering, since onDraw never calls super. The cell count comes
 * from a length filter (default 4), and groupSize cells share one dash. Clicks first clear the
 * text and then reach the listener given to setOnClickListener. Completion callbacks fire whenever
 * the text length equals the cell count.
 */
package io.nordadex.stadroid.ui.widget

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import com.exbito.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.widget.DigitsOnlyTextWatcher
import dimens.dpToPx as dpToPixels

class OtpTextInputEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs, 0) {

    private val NO_FLAGS = 0
    private var groupSize = 1
    private var pinSpacing = 10f
    private var pinBottomMargin = 8f
    private var strokeWidth = 2f
    private var pinCount = 4
    private val defaultPinCount = 4
    private lateinit var pinPaint: Paint
    private lateinit var mLinesPaint: Paint
    internal var clickListener: OnClickListener? = null
    private var completeWatcher: TextWatcher? = null
    val numberOfChars get() = pinCount


    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OtpTextInputEditText,
            NO_FLAGS,
            NO_FLAGS
        )
        try {
            // Read by position, so indices 0 and 1 follow the attribute order of
            // R.styleable.OtpTextInputEditText; recycle runs in finally even if the font lookup
            // throws.
            groupSize = ta.getInt(0, 1)
            val font = ta.getResourceId(
                1,
                R.font.sans_main_med
            )
            setTypeface(ResourcesCompat.getFont(context, font))
        } finally {
            ta.recycle()
        }


        val density = context.resources.displayMetrics.density
        // Sizes are declared in dp and turned into pixels here: at density 3 the stroke becomes 6
        // px, the spacing 30 px and the bottom margin 24 px.
        strokeWidth *= density
        mLinesPaint = Paint(paint)
        mLinesPaint.strokeWidth = strokeWidth
        val strokeColor = resources.getColor(R.color.normal_input_stroke_unfocused)
        mLinesPaint.color = strokeColor

        pinPaint = Paint(paint)
        pinPaint.textSize = textSize * 1.5f
        pinPaint.typeface = typeface
        pinPaint.color = resources.getColor(R.color.text_primary)

        pinSpacing *= density
        pinBottomMargin *= density
        val lengthFilter = filters.firstOrNull { it is InputFilter.LengthFilter }

        // Read again here because property initializers run after the superclass constructor, so
        // pinCount starts at 4 whatever that setup did; here the first length filter wins.
        pinCount = if (lengthFilter == null) {
            defaultPinCount
        } else {
            (lengthFilter as InputFilter.LengthFilter).max
        }
        // Registered on the superclass directly because this class's setOnClickListener only
        // stores the listener, so every click clears the code before forwarding.
        super.setOnClickListener { v ->
            setText("")
            clickListener?.onClick(v)
        }
        // Fixed left to right so cell order stays the same in right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
        addTextChangedListener(DigitsOnlyTextWatcher())
    }

    /**
     * Walks up the parent chain until it meets a TextInputLayout, returning null once a parent is
     * not a View, as happens above the window's root view.
     */
    private fun getTextInputLayout(): TextInputLayout? {
        var curParent = parent
        while (curParent is View) {
            if (curParent is TextInputLayout) {
                return curParent
            }
            curParent = (curParent as View).parent
        }
        return null
    }

    fun colorForFocus(gainFocus: Boolean): Int {
        return if (gainFocus) {
            resources.getColor(R.color.colorAccent)
        } else {
            resources.getColor(R.color.normal_input_stroke_unfocused)
        }
    }

    /**
     * Each call adds another watcher, and each one fires every time the length reaches pinCount,
     * so retyping a full code calls block again.
     */
    fun addOnCompleteListener(block: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == pinCount) {
                    block(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    override fun onDraw(canvas: Canvas) {
        val leftIconWidth = getTextInputLayout()?.run {
            if (isStartIconVisible)
                getTextInputLayout()?.startIconDrawable?.bounds?.width() ?: 0
            else 0
        } ?: 0
        val endIconWidth = getTextInputLayout()?.run {
            if (isEndIconVisible)
                getTextInputLayout()?.endIconDrawable?.bounds?.width() ?: 0
            else 0
        } ?: 0

        // An error on the enclosing layout overrides the focus colour for the dashes.
        if (getTextInputLayout()?.isErrorEnabled == true) {
            mLinesPaint.color = resources.getColor(R.color.text_fail)
        } else {
            mLinesPaint.color = colorForFocus(hasFocus())
        }

        //width available for the dashes
        val space =
            width - paddingRight - leftIconWidth - endIconWidth
        //width of each character cell
        val growth = if (pinSpacing < 0) {
            (space / (pinCount * 2 - 1)).toInt()
        } else {
            ((space - pinSpacing / groupSize * pinCount) / pinCount)
        }.toInt()
        //length of each dash, one dash per group
        val groupGrowth = if (pinSpacing < 0) {
            (space / ((pinCount / groupSize) * 2 - 1)).toInt()
        } else {
            ((space - pinSpacing * (pinCount / groupSize + 1)) / (pinCount / groupSize))
        }.toInt()
        //gap between the start of a dash and its first character cell
        val textOffset = (groupGrowth - groupSize * growth) / 2

        // With width 400, no padding or icons, 4 cells, groupSize 1 and spacing 30: growth = (400
        // - 120) / 4 = 70, groupGrowth = (400 - 150) / 4 = 62 and textOffset = (62 - 70) / 2 = -4.
        // Dashes then start at 0, 92, 184 and 276, and each digit is centred at 31 + 92k, the
        // middle of its dash.
        var startX =
            paddingLeft.toFloat() + leftIconWidth
        // Dashes sit 14 dp above the bottom edge, and digit baselines sit a further
        // pinBottomMargin higher.
        val bottom = height - dpToPixels(14)
        // Dash
        for (i in 0 until pinCount / groupSize) {
            canvas.drawLine(
                startX.toFloat(),
                bottom.toFloat(),
                groupGrowth + startX.toFloat(),
                bottom.toFloat(),
                mLinesPaint
            )
            startX += (if (pinSpacing < 0) groupGrowth.times(2) else groupGrowth + pinSpacing.toInt())
        }
        // Number
        val availableTextWidth = FloatArray(text!!.length)
        pinPaint.getTextWidths(getText(), 0, availableTextWidth.size, availableTextWidth)
        startX = leftIconWidth + (textOffset.toFloat() + paddingLeft)
        for (i in 1..pinCount) {
            if (text!!.length >= i) {
                canvas.drawText(
                    getText()!!,
                    i - 1,
                    i,
                    growth / 2 + startX - availableTextWidth[i - 1] / 2,
                    bottom - pinBottomMargin,
                    pinPaint
                )
            }
            // After the last cell of a group, the step adds the spacing plus twice textOffset,
            // which moves the next digit to the centre of the next dash.
            startX += (if (pinSpacing < 0) growth.times(2) else (if ((i % groupSize == 0)) (pinSpacing + textOffset * 2).toInt() else 0) + growth)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        mLinesPaint.color = colorForFocus(focused)
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun setFilters(filters: Array<out InputFilter>?) {
        super.setFilters(filters)

        filters?.let { all ->
            var lengthFilter: InputFilter.LengthFilter? = null
            // Scans from the end, so the last length filter decides pinCount; an array without one
            // leaves pinCount unchanged.
            for (i in all.indices.reversed()) {
                if (all[i] is InputFilter.LengthFilter) {
                    lengthFilter = (all[i] as InputFilter.LengthFilter)
                    break
                }
            }
            lengthFilter?.let {
                pinCount = it.max
                invalidate()
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    /** Calls onComplete with the code each time the field's length reaches its pin count. */
    class CompleteTextWatcher(private val editText: OtpTextInputEditText, private val onComplete: (String) -> Any?) : TextWatcher {
        // One per field: a watcher made again for the field (a new code asked for) takes the earlier one's place.
        init { editText.completeWatcher?.let(editText::removeTextChangedListener); editText.completeWatcher = this }
        /**
         * Compares against pinCount at each change, so a later filter change is honoured; whatever
         * onComplete returns is ignored.
         */
        override fun afterTextChanged(s: Editable?) { if (s?.length == editText.pinCount) onComplete(s.toString()) }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
