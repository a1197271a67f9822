package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import app.ui4.CaptchaVerifier
import com.exbito.app.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import dimens.dpToPx

class Captcha @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var onRequestCaptcha: (() -> Unit)? = null

    /**
     * This initializer runs before the init block below, so rebuildViews can already read it
     * there. The setter, which rebuilds the views, does not fire for this initial value.
     */
    var captchaProvider: CaptchaVerifier.CaptchaProvider = CaptchaVerifier.CaptchaProvider.ArCaptcha
        set(value) {
            field = value
            rebuildViews()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val paddingV = dpToPx(8)
        updatePadding(top = paddingV, bottom = paddingV)
        val paddingH = dpToPx(16)
        updatePadding(left = paddingH, right = paddingH)

        background = ContextCompat.getDrawable(context, R.drawable.box_rounded_primary_stroke)

        rebuildViews()
    }

    /**
     * A non-empty response ticks and disables the box, while null or empty unticks it and enables
     * it again. Only the first CheckBox child is touched.
     */
    fun syncCheckBox(response: String?) {
        children.filterIsInstance<CheckBox>().firstOrNull()?.let {
            it.isChecked = !response.isNullOrEmpty()
            it.isEnabled = response.isNullOrEmpty()
        }
    }

    private fun rebuildViews() {
        // Rebuilding creates a new, unticked checkbox, so switching provider discards any earlier
        // tick until syncCheckBox is called again.
        removeAllViews()

        MaterialCheckBox(context, null).also { cb ->
            cb.setOnClickListener {
                // isChecked has already been toggled when the click listener runs, so only a tick,
                // not an untick, requests a captcha.
                if (cb.isChecked) {
                    onRequestCaptcha?.invoke()
                }
            }
            cb.setTextColor(captchaProvider.providerColor)
            cb.text = cb.context.getText(R.string.im_not_robot)
            cb.typeface = ResourcesCompat.getFont(cb.context, R.font.sans_main_med)
            cb.setTextColor(captchaProvider.providerColor)
            cb.setTextSize(12f)
            cb.textAlignment = TEXT_ALIGNMENT_VIEW_START  // beside the box, not at the credit's side, whatever the text's direction
            cb.buttonTintList = ColorStateList.valueOf(captchaProvider.providerColor)

            addView(
                cb,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Weight 1 lets the checkbox take the spare width, which pushes the credit to
                    // the end of the row.
                    weight = 1f
                }
            )
        }

        MaterialTextView(context, null).also { tv ->
            tv.text = "powered by ${captchaProvider.providerName}"
            tv.setTextColor(captchaProvider.providerColor)
            tv.typeface = ResourcesCompat.getFont(tv.context, R.font.sans_main_med)
            tv.setTextSize(10f)
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, captchaProvider.providerLogo, 0, 0)
            addView(
                tv,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

}
