/*
 * Dismisses the sheet's dialog; does nothing when the fragment has none.
 */
package app.filter2

import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment

class DismissFilterDialog(private val fragment: TelreNexFilterBottomSheetFragment) {

    suspend fun dismiss() {
        fragment.dialog?.dismiss()
    }
}
