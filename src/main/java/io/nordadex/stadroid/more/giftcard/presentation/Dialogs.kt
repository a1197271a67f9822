package io.nordadex.stadroid.more.giftcard.presentation

import android.view.View
import androidx.fragment.app.FragmentActivity
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

/** Dialogs the gift card list opens. */
object Dialogs {
    /**
     * Shows the filter sheet as a child of the screen on top of the nav host (the sheet shares that
     * screen's view model); the screen redraws its chips on the view model's filtersAppliedEvents.
     */
    fun showGiftCardFilterDialog(activity: FragmentActivity, onApplied: (View) -> Unit) {
        val screen = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment ?: return
        GiftCardFilterBottomSheetFragment().show(screen.childFragmentManager, "GiftCardFilterBottomSheetFragment")
    }
}
