/*
 * A bottom sheet that lists market filters and marks the one currently chosen. onCreateView reads
 * the chosen item and title from the arguments and binds the view model's query keyword into the
 * layout. onViewCreated then builds a FilterAdapter from selectedItem and filters, so both fields
 * must be set before the view is created. Two FilterObservers, one on the view model's market list
 * and one on its keyword, share one mutable list and the adapter. The companion turns an
 * underscore-joined symbol into a MarketPair for display.
 */
package io.nordadex.stadroid.market.myorders

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.AppProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MarketFilterBottomSheetBinding
import dialogs.BottomSheetShowListener
import io.nordadex.stadroid.R
import orders.FilterAdapter
import orders.FilterItems
import orders.FilterObserver
import orders.MarketFilterViewModel
import orders.MarketPair

class MarketFilterBottomSheetFragment : BottomSheetDialogFragment() {
    var title: String? = null
    var filters: FilterItems? = null

    // "Unknown_Unknown" means no market is selected
    var selectedItem: String = "Unknown_Unknown"
    /**
     * Scoped to this fragment, so it lives as long as the sheet's fragment instance and not the
     * host's.
     */
    private val viewModel by viewModels<MarketFilterViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)
            .apply {
                // The listener gets the fragment itself, not the dialog, so it can act on the
                // fragment when the sheet appears.
                setOnShowListener(BottomSheetShowListener(this@MarketFilterBottomSheetFragment))
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // When an arguments bundle exists, both fields are overwritten, with an empty string
            // for any missing key; with no bundle, values set by the caller stay.
            selectedItem = it.getString("selected_item", "")
            title = it.getString("title", "")
        }

        val binding = MarketFilterBottomSheetBinding.inflate(layoutInflater)
        binding.keyword = viewModel.queryKeyword
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialog_title).text = title
        val filterAdapter = FilterAdapter(selectedItem, filters)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)

        view?.findViewById<RecyclerView>(R.id.filter_list)?.addItemDecoration(dividerItemDecoration)
        view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = filterAdapter

        // Both observers get this same list, so each sees entries the other adds or removes.
        val myFilter = mutableListOf<String>()
        viewModel.filterMarkets.observe(viewLifecycleOwner, FilterObserver(myFilter, this, filterAdapter))
        viewModel.queryKeyword.observe(viewLifecycleOwner, FilterObserver(this, filterAdapter, myFilter))
    }

    companion object {
        // Both parts of the symbol are string resource ids of the two currencies
        fun toMarketPair(symbol: String): MarketPair {
            // A symbol without an underscore makes parts[1] throw; a part that is not an integer
            // turns into the text "null", so "Unknown_Unknown" becomes "null-null".
            val parts = symbol.split("_")
            return MarketPair(
                "${parts[0].toIntOrNull()?.let { AppProvider.getApp().getString(it) }}-${parts[1].toIntOrNull()?.let { AppProvider.getApp().getString(it) }}",
                symbol
            )
        }
    }
}
