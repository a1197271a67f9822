/*
 * Shows or hides the filter state on the orders screen. Passing true attaches the fragment's
 * spinner badge to the filter button and shows the edit-filter button. Passing false detaches the
 * badge and hides that button. Badge errors are logged and swallowed, so the visibility change
 * still happens.
 */
package app.observers2

import android.view.View
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment
import timber.log.Timber
import com.exbito.app.R

class FilterBadgeUpdater(
    private val fragment: NewMyOrdersFragment,
    private val view: View
) {
    suspend operator fun invoke(b: Boolean) {
        if (b) {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            // The filter button may be missing from this view. In that case only the edit-filter
            // button's visibility changes.
            if (button != null) {
                try {
                    BadgeUtils.attachBadgeDrawable(fragment.spinnerBadgeState, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: NewMyOrderFragment.attachSpinnerItemSelectedBadge")
                }
            }

            // This lookup is not null-checked, so the view must contain btn_edit_filter.
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.VISIBLE
        } else {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            if (button != null) {
                try {
                    BadgeUtils.detachBadgeDrawable(fragment.spinnerBadgeState, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: NewMyOrderFragment.detachSpinnerItemSelectedBadge")
                }
            }

            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.GONE
        }
    }
}
