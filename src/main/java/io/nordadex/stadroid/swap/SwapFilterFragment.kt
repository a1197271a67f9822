/*
 * Shows a bottom-sheet dialog in which the user picks a currency from a filterable list. onCreate
 * reads the launch arguments into the fields. onCreateView binds the layout to a SwapViewModel
 * scoped to this fragment. onViewCreated then uses those fields to set up the sheet, the title and
 * the list. The list adapter is filled by an observer of the view model's currencies, and item
 * clicks go to FilterItemClickListener with this fragment.
 */
package io.nordadex.stadroid.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import exchange.CurrencyFilterAdapter
import exchange.CurrencyListObserver
import exchange.FilterItemClickListener
import io.nordadex.stadroid.swap.presentation.SwapViewModel
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Currency
import databinding.FragmentFilterBottomSheetSwapBinding
import io.nordadex.stadroid.ui.widget.TextInputLayout
import sheet.BottomSheetFocusListener

class SwapFilterFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so onViewCreated can rely on it being set.
     */
    lateinit var viewModel: SwapViewModel
    var selectedItem: String? = null
    var isSourceCurrency: Boolean = false
    var isFromHistory: Boolean = false
    var onItemSelected: ((String) -> Unit)? = null

    var searchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)
        arguments?.let {
            // Without arguments the fields keep their defaults: no selection, destination mode and
            // not from history.
            selectedItem = it.getString("selected_item", null)
            isSourceCurrency = it.getBoolean("is_source_currency", false)
            isFromHistory = it.getBoolean("is_from_history", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Using this fragment as the owner gives the sheet its own view model instance, separate
        // from the one SwapFragment creates for itself.
        viewModel = ViewModelProvider(this).get(SwapViewModel::class.java)
        // Inflated with no parent and not attached; the dialog hosts the returned root.
        val binding = DataBindingUtil.inflate<FragmentFilterBottomSheetSwapBinding>(
            getLayoutInflater(),
            R.layout.fragment_filter_bottom_sheet_swap_,
            null,
            false
        );
        binding.viewModel = viewModel;
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner;
        return binding.getRoot();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast assumes the dialog created by BottomSheetDialogFragment is a BottomSheetDialog.
        val behavior = ((dialog as BottomSheetDialog)).behavior
        if (!isFromHistory) {
            // The value passed here is half the display height, for example 1200 on a
            // 2400-pixel-tall screen.
            behavior.C(resources.displayMetrics.heightPixels / 2) // half
            behavior.D(BottomSheetBehavior.STATE_HALF_EXPANDED)
        }
        val searchView = view.findViewById<TextInputLayout>(R.id.search)
        searchView.editText?.onFocusChangeListener = BottomSheetFocusListener(behavior, 1)

        if (!isFromHistory) {
            // The two flags pick one of four titles: convert from or to when not opened from
            // history, and select source or destination when it is.
            if (isSourceCurrency) {
                view.findViewById<TextView>(R.id.dialog_title).text =
                    getString(R.string.convert_from_swap)
            } else {
                view.findViewById<TextView>(R.id.dialog_title).text =
                    getString(R.string.convert_to_swap)
            }
        } else {
            if (isSourceCurrency) {
                view.findViewById<TextView>(R.id.dialog_title).text =
                    getString(R.string.select_source_currency_swap_hint)
            } else {
                view.findViewById<TextView>(R.id.dialog_title).text =
                    getString(R.string.select_destination_currency_swap_hint)
            }
        }

        //DIVIDER
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider
            )!!
        )
        // If filter_list is missing, the decoration is skipped without error.
        view.findViewById<RecyclerView>(R.id.filter_list)?.addItemDecoration(dividerItemDecoration)

        // From history, a null selection falls back to the show-all label, so the adapter always
        // receives a non-null selection in that mode.
        val adapter = if (isFromHistory) {
            CurrencyFilterAdapter(selectedItem ?: getString(R.string.show_all), searchQuery)
        } else {
            CurrencyFilterAdapter(selectedItem, searchQuery)
        }
        view.findViewById<RecyclerView>(R.id.filter_list)?.adapter = adapter

        // A fresh list is created for each view and is filled by the observer along with the
        // adapter.
        val list: MutableList<Currency> = ArrayList<Currency>()
        viewModel.currencies.observe(viewLifecycleOwner, CurrencyListObserver(list, this, adapter));

        adapter.onItemClick = FilterItemClickListener(this)
    }

    companion object {
        const val defaultSelectionIndex = 0
    }
}
