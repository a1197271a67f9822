/*
 * Toggles the filter UI as one step. Showing attaches the fragment's badge drawable to the filter
 * button and reveals the edit button. Hiding detaches that drawable and sets the edit button to
 * GONE, so it takes no layout space.
 */
package swaps.history

import android.view.View

import com.exbito.app.R
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.button.MaterialButton

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

import timber.log.Timber

/** Shows or hides the filter badge and the edit filter button. */
internal class FilterBadgeUpdater(
    private val fragment: SwapsHistoryFragment,
    private val view: View,
) {
    suspend operator fun invoke(show: Boolean) {
        if (show) {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            // A missing filter button only skips the badge step; the edit button visibility below
            // is still set.
            if (button != null) {
                try {
                    // Badge failures are caught and logged, so they never stop the visibility
                    // change that follows.
                    BadgeUtils.attachBadgeDrawable(fragment.labelBuilderLazy.value, button)
                } catch (e: Exception) {
                    Timber.b("SentryLog: SwapHistoryFragment.attachSpinnerItemSelectedBadge", e)
                }
            }
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.VISIBLE
        } else {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            if (button != null) {
                try {
                    BadgeUtils.detachBadgeDrawable(fragment.labelBuilderLazy.value, button)
                } catch (e: Exception) {
                    Timber.b("SentryLog: SwapHistoryFragment.detachSpinnerItemSelectedBadge", e)
                }
            }
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.GONE
        }
    }
}
