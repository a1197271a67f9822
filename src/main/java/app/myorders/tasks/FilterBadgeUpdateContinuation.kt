/*
 * Shows or hides the active-filter indicator on the orders screen. With filters active, it
 * attaches the fragment's badge drawable to the filter button and shows the edit-filter button.
 * Otherwise it detaches the badge and hides that button.
 */
package app.myorders.tasks

import android.view.View
import com.google.android.material.badge.BadgeUtils as SpinnerBadgeHelper
import com.google.android.material.button.MaterialButton
import com.exbito.app.R
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import timber.log.Timber

fun FilterBadgeUpdateContinuation(fragment: MyOrdersFragment, view: View, hasFilters: Boolean) {
    if (hasFilters) {
        // Show badge on filter button
        val filterButton = view.findViewById<MaterialButton>(R.id.btn_filter)
        // When btn_filter is absent from this view, the badge step is skipped, but the edit button
        // below is still toggled.
        if (filterButton != null) {
            // Badge errors are logged instead of thrown, so the edit-button visibility below is
            // still updated.
            try {
                SpinnerBadgeHelper.attachBadgeDrawable(
                    fragment.tabIndicatorStyle.drawable,
                    filterButton
                )
            } catch (e: Exception) {
                Timber.e(e, "SentryLog: MyOrdersFragment.attachSpinnerItemSelectedBadge")
            }
        }
        // Unlike btn_filter, btn_edit_filter is not null-checked, so the layout must contain it.
        view.findViewById<MaterialButton>(R.id.btn_edit_filter).visibility = View.VISIBLE
    } else {
        // Hide badge from filter button
        val filterButton = view.findViewById<MaterialButton>(R.id.btn_filter)
        if (filterButton != null) {
            try {
                SpinnerBadgeHelper.detachBadgeDrawable(
                    fragment.tabIndicatorStyle.drawable,
                    filterButton
                )
            } catch (e: Exception) {
                Timber.e(e, "SentryLog: MyOrdersFragment.detachSpinnerItemSelectedBadge")
            }
        }
        val editFilterButton = view.findViewById<MaterialButton>(R.id.btn_edit_filter)
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        editFilterButton.visibility = View.GONE
    }
}
