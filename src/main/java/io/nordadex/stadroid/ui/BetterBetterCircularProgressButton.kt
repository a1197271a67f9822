/*
 * Extends CircularProgressButton only to run p() once at construction, wrapped in
 * unjustifiedSilence.
 */
package io.nordadex.stadroid.ui

import android.content.Context
import android.util.AttributeSet
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import errors.unjustifiedSilence

class BetterBetterCircularProgressButton(
    context: Context, attrs: AttributeSet
) : CircularProgressButton(context, attrs) {

    init {
        unjustifiedSilence { p() }
    }
}
