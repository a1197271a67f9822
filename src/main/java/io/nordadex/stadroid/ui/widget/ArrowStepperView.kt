/*
 * Draws a horizontal row of steps, one equal-width column per string in items, each column holding
 * a number view with a one-line title below it. Assigning items rebuilds every column, and
 * assigning currentStep restyles the existing ones: earlier steps show a check icon, the current
 * one is enabled and shows its title, and later ones show their number. The items setter uses
 * currentStep only for the enabled state and title visibility, so check icons appear only once
 * currentStep is assigned after the columns exist.
 */
package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dimens.dpToPx
import app.widget.ArrowStepperLayoutListener

class ArrowStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val arrowTag = "arrowView"
    private val titleTag = "titleView"

    init {
        orientation = HORIZONTAL
        // Layout direction is fixed to left-to-right, so step 1 stays on the left even in
        // right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR
        val height = 48
        minimumHeight = dpToPx(height)
    }

    /**
     * Example with three items and v = 1: column 0 loses its text and shows the tinted check icon.
     * Column 1 shows "2", is enabled and shows its title. Column 2 shows "3" and is disabled.
     */
    var currentStep = 0
        set(v) {
            field = v

            (0..childCount).forEach { i ->
                val titleColumn = (getChildAt(i) as? LinearLayout) ?: return@forEach
                val arrowView = titleColumn.findViewWithTag<MaterialTextView>(arrowTag)
                val isSelected = i < v
                val number = (i + 1).toString()
                if (isSelected) {
                    // The check icon goes in the top compound slot with the text cleared, so it
                    // takes the number's place rather than sitting beside it.
                    arrowView.text = null
                    ContextCompat.getDrawable(context, R.drawable.ic_round_check_24)?.apply {
                        setTintList(ContextCompat.getColorStateList(context, R.color.arrow_step_number_text_selector))
                    }.also {
                        arrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, it, null, null)
                    }
                    arrowView.setPadding(0, 4, 0, 0)
                } else {
                    arrowView.text = number
                    arrowView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    val padding = 8
                    arrowView.setPadding(padding, padding, padding, padding)
                }
                arrowView.isEnabled = i == v

                val titleTextView = titleColumn.findViewWithTag<TextView>(titleTag)
                titleTextView?.visibility = if (i == v) View.VISIBLE else View.GONE
            }
        }

    var items: List<String> = emptyList()
        set(v) {
            field = v
            // Old columns are dropped first, so assigning the same list again rebuilds from
            // scratch, and an empty list leaves the view with no children.
            removeAllViews()
            for ((index, value) in v.withIndex()) {
                val number = (index + 1).toString()
                val isFirstColumn = index == 0
                val titleColumn = LinearLayout(context).apply {
                    orientation = VERTICAL
                    gravity = Gravity.CENTER
                    // Weight 1 gives each column an equal share of the row's width.
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                }

                val arrow = MaterialTextView(context, null).also { tv ->
                    tv.text = number
                    tv.typeface = ResourcesCompat.getFont(tv.context, R.font.sans_main_bold)
                    tv.gravity = Gravity.CENTER
                    tv.tag = arrowTag

                    val padding = 8
                    tv.setPadding(padding, padding, padding, padding)

                    tv.setTextSize(16f)
                    tv.setTextColor(ContextCompat.getColorStateList(tv.context, R.color.arrow_step_number_text_selector))
                    tv.isEnabled = index == currentStep

                    tv.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        tv.dpToPx(35)
                    )

                    titleColumn.addView(tv)

                    // Each number view gets its own global layout listener, which is told whether
                    // the view is in the first column.
                    tv.viewTreeObserver.addOnGlobalLayoutListener(
                        ArrowStepperLayoutListener(
                            tv,
                            this,
                            isFirstColumn
                        )
                    )
                }

                val title = MaterialTextView(context, null).also { tv ->
                    tv.text = value
                    tv.typeface = ResourcesCompat.getFont(tv.context, R.font.sans_main_bold)
                    tv.gravity = Gravity.CENTER
                    tv.tag = titleTag

                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.colorAccent))
                    tv.setMaxLines(1)

                    // Titles shrink from 12 sp down to 10 sp in 1 sp steps to stay on one line.
                    tv.setAutoSizeTextTypeUniformWithConfiguration(10, 12, 1, TypedValue.COMPLEX_UNIT_SP)
                    tv.minHeight = tv.dpToPx(12)

                    tv.visibility = if (index == currentStep) View.VISIBLE else View.GONE
                    tv.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )

                    titleColumn.addView(tv)
                }

                addView(titleColumn, index)
            }
        }

    companion object {
        /** currentStep before any is set. */
        const val INITIAL_STEP = 0
    }
}
