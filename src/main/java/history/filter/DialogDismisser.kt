package history.filter

import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment

/**
 * Handles the dismissal of the bottom sheet dialog.
 */
internal class DialogDismisser(private val fragment: TransactionFilterBottomSheetFragment) {
    /**
     * Dismisses the filter bottom sheet dialog.
     */
    fun dismiss() {
        // Does nothing when the fragment currently has no dialog.
        fragment.dialog?.dismiss()
    }
}
