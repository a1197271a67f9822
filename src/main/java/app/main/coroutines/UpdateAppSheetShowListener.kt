/*
 * Shows the optional update bottom sheet fully expanded by setting its behavior state once the
 * dialog appears. If the container view is missing, the sheet is left unchanged.
 */
package app.main.coroutines

import android.content.DialogInterface
import android.view.View
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object UpdateAppSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
