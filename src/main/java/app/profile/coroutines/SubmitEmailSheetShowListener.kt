/*
 * Makes the submit-email bottom sheet open fully expanded as soon as its dialog is shown.
 */
package app.profile.coroutines

import android.content.DialogInterface
import android.view.View
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment

object SubmitEmailSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val initialValue =
            SubmitEmailBottomSheetFragment.DEFAULT_INDEX
        // The cast requires that this listener is set only on a BottomSheetDialog; any other
        // dialog throws ClassCastException here.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            R.id.design_bottom_sheet
        )
        // If the dialog has no design_bottom_sheet view, the sheet keeps its default state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(
                bottomSheet
            ).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
