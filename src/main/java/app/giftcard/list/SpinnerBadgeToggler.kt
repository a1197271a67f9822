/*
 * Toggles the filter indicator. When enabled, the fragment's spinner badge is attached to the
 * filter button and the edit-filter button is shown. When disabled, the badge is detached and the
 * edit button is hidden. Badge exceptions are logged and not rethrown, so the edit button's
 * visibility still changes.
 */
package app.giftcard.list

import android.view.View
import com.google.android.material.badge.BadgeUtils as SpinnerBadgeHelper
import com.google.android.material.button.MaterialButton
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment
import timber.log.Timber

class SpinnerBadgeToggler(
    private val fragment: GiftCardListFragment,
    private val view: View,
) {
    suspend operator fun invoke(enabled: Boolean) {
        if (enabled) {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            // A missing filter button only skips the badge step; the edit-filter button is still
            // toggled below.
            if (button != null) {
                try {
                    SpinnerBadgeHelper.attachBadgeDrawable(fragment.spinnerBadge, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: GiftCardListFragment.attachSpinnerItemSelectedBadge")
                }
            }
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.VISIBLE
        } else {
            val button = view.findViewById<MaterialButton>(R.id.btn_filter)
            if (button != null) {
                try {
                    SpinnerBadgeHelper.detachBadgeDrawable(fragment.spinnerBadge, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: GiftCardListFragment.detachSpinnerItemSelectedBadge")
                }
            }
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.GONE
        }
    }
}
