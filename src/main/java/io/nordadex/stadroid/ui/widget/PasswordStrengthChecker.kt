/*
 * Draws a password strength meter: a row of five rounded bars above a small label, stacked
 * vertically. The bars and label are built once in init and kept in barsParent and levelTitle;
 * setting level then recolours the bars and rewrites the label. getColorOfLevel reads the stored
 * level, so the setter stores the value before it recolours anything. createBarDrawable makes a
 * fresh filled drawable for a bar each time one is coloured.
 */
package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.R
import dimens.dpToPx

class PasswordStrengthChecker(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    lateinit var barsParent: LinearLayout
    lateinit var levelTitle: MaterialTextView

    /**
     * Colour of an unlit bar, used for every bar at start and for bars above the current level.
     */
    private val lineColorNormal =
        ResourcesCompat.getColor(
            resources,
            R.color.password_strength_line_background_normal,
            null
        )
    private val lineColorWeak = ResourcesCompat.getColor(
        resources,
        R.color.password_strength_line_background_weak,
        null
    )
    private val lineColorFair =
        ResourcesCompat.getColor(
            resources,
            R.color.password_strength_line_background_fair,
            null
        )
    private val lineColorGood =
        ResourcesCompat.getColor(
            resources,
            R.color.password_strength_line_background_good,
            null
        )
    private val lineColorStrong = ResourcesCompat.getColor(
        resources,
        R.color.password_strength_line_background_strong,
        null
    )
    private val lineColorVeryStrong = ResourcesCompat.getColor(
        resources,
        R.color.password_strength_line_background_very_strong,
        null
    )

    init {
        orientation = VERTICAL
        barsParent = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.dpToPx(4)
            )
        }
        // Five bars, indices 0 to 4, one per level; each has weight 1 and 2dp margins on both
        // sides, so they share the row width evenly at the row's 4dp height.
        for (i in 0..4) {
            val view = View(context).apply {
                background = createBarDrawable(lineColorNormal)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f
                ).apply {
                    marginStart = context.dpToPx(2)
                    marginEnd = context.dpToPx(2)
                }
            }
            barsParent.addView(view)
        }
        addView(barsParent)
        levelTitle = MaterialTextView(context, null).apply {
            textSize = 12f
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
        addView(levelTitle)
    }

    /**
     * Set the strength level of a password.
     *
     * @param level Level must be between 0..4
     * 0 = Weak, 1 = Fair, 2= Good, 3= Strong, 4 = Very Strong.
     */
    var level = 0
        set(value) {
            field = value
            // Values outside 0..4 throw IllegalArgumentException before any bar or the label
            // changes.
            if (value !in 0..4) throw IllegalArgumentException("Pass a level between 0..4")

            val count = barsParent.childCount
            var i = 0
            // Bars with index up to level take the level colour and the rest revert to normal; for
            // level 2, bars 0 to 2 get lineColorGood and bars 3 and 4 get lineColorNormal.
            while (i <= count) {
                val bar = barsParent.getChildAt(i)
                if (i <= level) {
                    bar?.background = createBarDrawable(getColorOfLevel())
                } else {
                    bar?.background = createBarDrawable(lineColorNormal)
                }
                ++i
            }
            // The label takes the same colour as the lit bars.
            levelTitle.setTextColor(getColorOfLevel())
            levelTitle.text = when (level) {
                0 -> context.getString(R.string.password_weak)
                1 -> context.getString(R.string.password_fair)
                2 -> context.getString(R.string.password_good)
                3 -> context.getString(R.string.password_strong)
                4 -> context.getString(R.string.password_very_strong)
                else -> ""
            }

        }

    /**
     * Maps the stored level to its bar colour; any value outside 0..4 falls back to
     * lineColorNormal.
     */
    private fun getColorOfLevel(): Int = when (level) {
        0 -> lineColorWeak
        1 -> lineColorFair
        2 -> lineColorGood
        3 -> lineColorStrong
        4 -> lineColorVeryStrong
        else -> lineColorNormal
    }

    /**
     * All eight outer radii are 8 px, rounding every corner equally; the null inset and inner
     * radii give a solid shape rather than a ring.
     */
    fun createBarDrawable(color: Int): ShapeDrawable {
        return ShapeDrawable(
            RoundRectShape(
                floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f),
                null,
                null
            )
        ).apply {
            paint.color = color
            paint.style = Paint.Style.FILL
            intrinsicWidth = ViewGroup.LayoutParams.MATCH_PARENT
            intrinsicHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

}
