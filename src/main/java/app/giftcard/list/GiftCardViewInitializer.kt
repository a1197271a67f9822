/*
 * Prepares the given view by adding the filter chips first, then resetting the fragment's list.
 */
package app.giftcard.list

import android.view.View
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment

class GiftCardViewInitializer(
    private val fragment: GiftCardListFragment,
    private val view: View,
) {
    suspend operator fun invoke() {
        fragment.addFilterChips(view)
        GiftCardListFragment.resetList(fragment, view)
    }
}
