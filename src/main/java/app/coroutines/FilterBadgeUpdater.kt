/*
 * Shows or hides the filter badge and edit-filter button on a transactions history screen,
 * depending on whether a filter is applied. Attach and detach both read the same drawable from the
 * fragment's styleBuilder, so the badge detached here is the one an earlier call attached.
 */
package app.coroutines

import android.view.View
import com.google.android.material.badge.BadgeUtils as SpinnerBadgeHelper
import com.google.android.material.badge.BadgeDrawable as SpinnerBadgeState
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment
import timber.log.Timber

class FilterBadgeUpdater(
    private val fragment: AllTransactionsHistoryFragment,
    private val view: View
) {
    /**
     * Passing true attaches the badge and shows the edit button, while false detaches it and hides
     * the button with GONE, so the button takes no layout space.
     */
    suspend operator fun invoke(isApplied: Boolean) {
        if (isApplied) {
            view.findViewById<MaterialButton>(R.id.btn_filter)?.let { button ->
                try {
                    // A failed attach is only logged,
                    // so the edit button below still becomes visible.
                    SpinnerBadgeHelper.attachBadgeDrawable(fragment.styleBuilder.value.drawable, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: AllTransactionsHistoryFragment.attachSpinnerItemSelectedBadge")
                }
            }
            // Unlike btn_filter, btn_edit_filter is looked up without a null check, so the view
            // must contain it.
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.VISIBLE
        } else {
            view.findViewById<MaterialButton>(R.id.btn_filter)?.let { button ->
                try {
                    SpinnerBadgeHelper.detachBadgeDrawable(fragment.styleBuilder.value.drawable, button)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: AllTransactionsHistoryFragment.detachSpinnerItemSelectedBadge")
                }
            }
            view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.GONE
        }
    }
}
