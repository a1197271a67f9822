/*
 * Shows a step indicator that swaps its number text for a check icon once the step is passed; the
 * passed state can also be set from XML.
 */
package io.nordadex.stadroid.ui.widget

import androidx.core.content.res.ResourcesCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

@SuppressLint("RestrictedApi")
class StepNumber(context: Context, attrs: AttributeSet) :
    MaterialTextView(context, attrs, 0) {

    /**
     * Captured after the superclass constructor has applied the XML text and before init first
     * calls setPassed, so setPassed(false) can restore it.
     */
    val originalText = text

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StepNumber,
            0,
            0
        )
        try {
            val passed = ta.getBoolean(0, false)
            setPassed(passed)
        } finally {
            ta.recycle()
        }
        // Tints the compound drawables, including the check icon, with the primary colour.
        supportCompoundDrawablesTintList =
            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
    }


    @SuppressLint("RestrictedApi")
    fun setPassed(passed: Boolean) {
        if (passed) {
            setText(null)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                R.drawable.ic_round_check_24,
                0,
                0
            )
            // Padding is in raw pixels and also zeroes the left and right sides: passed shifts
            // content down by 4 px, and not passed adds 4 px at the bottom.
            setPadding(0, 4, 0, 0)

        } else {
            setText(originalText)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            setPadding(0, 0, 0, 4)
        }
    }
}
