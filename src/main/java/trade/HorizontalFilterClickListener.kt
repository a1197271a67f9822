/*
 * Opens a distance filter bottom sheet when tapped. It reads the view model's current depth
 * interval as readable text for the preselected entry, packs the title, selection and item list
 * into the sheet's arguments, and sets a DepthIntervalSelectedHandler as the selection callback,
 * built from the same lists, fragment and view. itemList must really be an ArrayList at runtime,
 * because it is cast without a check.
 */
package trade

import android.view.View
import app.market.depth.toReadableDistance
import androidx.core.os.bundleOf
import com.exbito.app.R
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import java.util.ArrayList

class HorizontalFilterClickListener(
    private val fragment: HorizontalTradeFragment,
    private val itemList: List<String>,
    private val filterItems: List<String>,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialogTitle = fragment.getString(R.string.distance)
        // The bottom sheet expects the item list as an ArrayList
        val sortedArrayList = itemList as ArrayList<String>
        // This is null when the view model has no depth interval yet, so the sheet opens with no
        // preselected item. Otherwise it is converted with the show_all string passed along.
        val selectedItem = fragment.viewModel.depthInterval.value?.let {
            it.toReadableDistance(fragment.requireContext(), fragment.getString(R.string.show_all))
        }

        val onItemSelected = DepthIntervalSelectedHandler(itemList, fragment, filterItems, view)

        val newBottomSheet = FilterBottomSheet().apply {
            this.onItemSelected = onItemSelected
            arguments = bundleOf(
                "dialog_title" to dialogTitle,
                "selected_item" to selectedItem,
                "item_list" to sortedArrayList
            )
        }
        // The sheet is shown through the child fragment manager, which ties it to this fragment's
        // lifecycle. No tag is given.
        newBottomSheet.show(fragment.childFragmentManager, null)
    }
}
