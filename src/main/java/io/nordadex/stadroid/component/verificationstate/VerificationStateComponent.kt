/*
 * A view that fills a level badge from a VerificationStateModel, finding children through a
 * per-instance cache. setData always sets the level text and its color, but applies the background
 * resource, state icon and background color only when the model provides them. Because
 * levelBackgroundColor is applied after levelBackground, a model carrying both ends with the plain
 * color. Any field the model leaves null keeps whatever an earlier call set.
 */
package io.nordadex.stadroid.component.verificationstate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

class VerificationStateComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Maps view id to child. A null result is stored, but getOrPut treats null as absent, so that
     * id is searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        LayoutInflater.from(context).inflate(
                R.layout.verification_state_component, this, true
        )
    }

    fun setData(model: VerificationStateModel) {
        model.levelBackground?.let { levelBackground ->
            (findCachedViewById(R.id.kycLevelLayout) as ConstraintLayout).setBackgroundResource(
                levelBackground
            )
        }

        (findCachedViewById(R.id.kycLevelText) as MaterialTextView).text = model.levelText
        (findCachedViewById(R.id.kycLevelText) as MaterialTextView).setTextColor(
            ContextCompat.getColor(
                context,
                model.levelTextColor
            )
        )

        // The icon is only ever made visible here, so a model without stateIconRes leaves its
        // earlier visibility unchanged.
        model.stateIconRes?.let { stateIcon ->
            (findCachedViewById(R.id.stateIcon) as AppCompatImageView).also {
                it.visibility = VISIBLE
            }.setImageResource(
                stateIcon
            )
        }
        model.levelBackgroundColor?.let { levelBackgroundColor ->
            (findCachedViewById(R.id.kycLevelLayout) as ConstraintLayout).setBackgroundColor(
                levelBackgroundColor
            )
        }
    }

    // Looks up a child view once and reuses it on later calls
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) {
        findViewById<View>(id)
    }
}
