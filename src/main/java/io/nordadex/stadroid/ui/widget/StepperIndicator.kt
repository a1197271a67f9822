/*
 * Draws a row of equal-width cells, one per step, each with an optional tinted icon at the top and
 * an optional label below it. The setters store their value and call invalidate; those that change
 * the height (labels, icon size) also call requestLayout. onMeasure takes the height from the icon
 * size plus room for one label line, and onDraw splits the padded width among the steps. The
 * number of steps is the largest of stepCount, the label count and the icon count, so any one of
 * them can set it.
 */
package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/** Shows the steps of the gift-card order (an icon over a label each) and marks the current one. */
class StepperIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var stepCount = 0
        set(value) { field = value; requestLayout(); invalidate() }
    var currentStep = 0
        private set
    private var labels: Array<String> = emptyArray()
    private var icons: Array<Drawable?> = emptyArray()
    private var iconTint = 0
    private var activeIconTint = 0
    /**
     * 24dp in pixels by default, e.g. 48px at density 2.
     */
    private var iconSize = (24 * resources.displayMetrics.density).toInt()
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER; textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setCurrentStep(step: Int) { currentStep = step; invalidate() }
    fun setStepIconTint(color: Int) { iconTint = color; invalidate() }
    fun setActiveStepIconTint(color: Int) { activeIconTint = color; invalidate() }
    fun setLabelColor(color: Int) { labelPaint.color = color; invalidate() }
    fun setLabelTypeFace(typeface: Typeface?) { labelPaint.typeface = typeface; invalidate() }
    fun setLabels(labels: Array<String>) { this.labels = labels; requestLayout(); invalidate() }
    /**
     * mutate() gives each icon its own state, so the tint set in onDraw does not reach other
     * drawables loaded from the same resource.
     */
    fun setStepsIcons(icons: Array<Drawable?>) { this.icons = icons.map { it?.mutate() }.toTypedArray(); invalidate() }
    fun setStepIconSize(size: Int) { iconSize = size; requestLayout(); invalidate() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Label room is 1.5 line spacings and is left out when there are no labels. Example: no
        // padding, a 48px icon and fontSpacing 16 give 48 + 24 = 72px.
        val h = paddingTop + paddingBottom + iconSize + (if (labels.isEmpty()) 0 else (labelPaint.fontSpacing * 1.5f).toInt())
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Missing icons or labels at an index are skipped, which leaves that cell partly empty.
        val count = maxOf(stepCount, labels.size, icons.size)
        if (count == 0) return
        // Example: a 300px width, no padding and 3 steps give 100px cells centred at 50, 150 and
        // 250.
        val cell = (width - paddingLeft - paddingRight) / count.toFloat()
        for (i in 0 until count) {
            val cx = paddingLeft + cell * (i + 0.5f)
            icons.getOrNull(i)?.let {
                // A currentStep outside 0 until count highlights no icon.
                DrawableCompat.setTint(it, if (i == currentStep) activeIconTint else iconTint)
                it.setBounds((cx - iconSize / 2).toInt(), paddingTop, (cx + iconSize / 2).toInt(), paddingTop + iconSize)
                it.draw(canvas)
            }
            // The baseline sits 1.2 line spacings below the icon, inside the 1.5 that onMeasure
            // reserves.
            labels.getOrNull(i)?.let { canvas.drawText(it, cx, paddingTop + iconSize + labelPaint.fontSpacing * 1.2f, labelPaint) }
        }
    }
}
