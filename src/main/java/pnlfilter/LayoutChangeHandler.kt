package pnlfilter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment

// Sizes the PnL filter sheet after its first layout, as the sheet does when already laid out:
// collapsed, with a peek height showing the whole content.
class LayoutChangeHandler(private val fragment: TelreNexFilterBottomSheetFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        val bottomSheetBehavior: BottomSheetBehavior<*> = (fragment.dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.peekHeight = view.height
    }
}
