package swap.filter.coroutines

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// Sizes a filter sheet after its first layout, as the sheets do when already laid out: collapsed,
// with a peek height showing the whole content.
class BottomSheetLayoutChangeListener(private val fragment: DialogFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        val behaviour: BottomSheetBehavior<*> = (fragment.dialog as BottomSheetDialog).behavior
        behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        behaviour.peekHeight = view.height
    }
}
