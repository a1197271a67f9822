package io.nordadex.stadroid.widget

import androidx.fragment.app.Fragment

/** The parent of a market list opened for the ticker widget; the list calls finishMarketSetup once its markets are in. */
open class WidgetsDrawerFragment : Fragment() {
    var onMarketSetupFinished: (() -> Unit)? = null

    fun finishMarketSetup() {
        onMarketSetupFinished?.invoke()
    }
}
