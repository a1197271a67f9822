/*
 * Closes the filter bottom sheet's dialog, and does nothing when the fragment currently has no
 * dialog.
 */
package swap.filter.coroutines

import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment

internal class DismissFilterDialogCoroutine(private val owner: SwapFilterBottomSheetFragment) {
    operator fun invoke() {
        owner.dialog?.dismiss()
    }
}
