/*
 * When the view is clicked, this opens a bottom sheet for choosing the depth interval. The title,
 * the current selection and the interval list go in as fragment arguments. The choice comes back
 * through a DepthIntervalSelectedListener built from the same intervals and values.
 */
package app.market.depth

import android.view.View
import androidx.core.os.bundleOf
import com.exbito.app.R
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment

class FilterClickListener(
    private val fragment: MarketDepthFragment,
    private val depthIntervals: List<String>?,
    private val depthValues: List<String>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialogTitle = fragment.getString(R.string.distance)
        // The list is passed as an ArrayList so bundleOf can store it as the item list.
        val depthIntervalInfo = depthIntervals as ArrayList<String>
        // selected_item stays null when the view model has no depth interval.
        val selectedItem = fragment.viewModel.depthInterval.value?.let {
            it.toReadableDistance(fragment.requireContext(), fragment.getString(R.string.show_all))
        }
        val itemSelectedListener = DepthIntervalSelectedListener(depthIntervals, fragment, depthValues)
        val filterBottomSheet = FilterBottomSheet()
        filterBottomSheet.onItemSelected = itemSelectedListener
        filterBottomSheet.arguments = bundleOf(
            "dialog_title" to dialogTitle,
            "selected_item" to selectedItem,
            "item_list" to depthIntervalInfo
        )
        filterBottomSheet.show(fragment.childFragmentManager, null)
    }
}
