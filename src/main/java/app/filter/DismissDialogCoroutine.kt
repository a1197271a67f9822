/*
 * Closes the fragment's dialog, or does nothing when no dialog exists.
 */
package app.filter

import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

fun dismissDialog(self: GiftCardFilterBottomSheetFragment) {
    self.dialog?.dismiss()
}
