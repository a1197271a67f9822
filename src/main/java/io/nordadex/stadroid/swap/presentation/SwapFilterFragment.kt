/*
 * Shows a bottom-sheet dialog for picking a currency symbol for one side of a swap. newInstance
 * keeps the callback on the instance and puts the selection and side into arguments, which
 * onCreate reads back. onViewCreated sizes the sheet, sets its title, attaches a
 * CurrencyFilterAdapter and feeds it the view model's currencies through SwapFilterObserver. A
 * click writes the choice to the view model, dismisses the sheet, then runs the callback.
 */
package io.nordadex.stadroid.swap.presentation

import app.currency.CurrencyFilterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FilterBottomSheetBinding
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.Currency

@AndroidEntryPoint
class SwapFilterFragment : Hilt_SwapFilterFragment() {

    companion object {

        fun newInstance(
            selectedItem: String?,
            isSourceCurrency: Boolean,
            onSelected: ((String) -> Unit)?
        ): SwapFilterFragment {
            val fragment = SwapFilterFragment().apply {
                // The callback is held only in this field, not in the arguments, so a fragment
                // rebuilt from its arguments has it null and the ?. call on click skips it.
                this.onSelected = onSelected
                // This factory always passes false for history, so the sheet opens at half height
                // with the convert titles.
                arguments = bundleOf(
                    "selected_item" to selectedItem,
                    "is_source_currency" to isSourceCurrency,
                    "is_from_history" to false
                )
            }
            return fragment
        }
    }

    var selectedItem: String? = null

    var isSourceCurrency = false

    @JvmField var isFromHistory = false

    @JvmField var onSelected: ((String) -> Unit)? = null

    /**
     * Passed to the adapter next to selectedItem.
     */
    @JvmField
    var selectedKey: String? = null

    private var pendingFilters = mutableMapOf<String, Any>()

    /**
     * viewModels() scopes the view model to this fragment, so the currency setters act on this
     * dialog's own instance.
     */
    val viewModel: SwapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AdjustBottomSheetStyle
        )

        arguments?.let {
            selectedItem = it.getString("selected_item")
            isSourceCurrency = it.getBoolean("is_source_currency")
            // getBoolean yields false for a missing key, so arguments without this entry behave as
            // the non-history case.
            isFromHistory = it.getBoolean("is_from_history")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FilterBottomSheetBinding =
            FilterBottomSheetBinding.inflate(layoutInflater)
        binding.filter = viewModel.searchSourceQuery
        // Tying the binding to the view lifecycle lets observed values in the layout update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val behavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
        // Outside the history screen the sheet opens at half of the screen height
        if (!isFromHistory)
            behavior.apply {
                // The peek height is half the screen in pixels; a 1920 px high display gives 960.
                peekHeight = resources.displayMetrics.heightPixels / 2
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        val searchText = view.findViewById<View>(R.id.search).findViewById<TextInputLayout>(R.id.input_search).editText
        searchText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the search field expands the sheet fully, leaving room for the keyboard
                // and the results.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        if (!isFromHistory) {
            view.findViewById<TextView>(R.id.dialog_title).text =
                if (isSourceCurrency) getString(R.string.convert_from_swap) else getString(R.string.convert_to_swap)
        } else {
            view.findViewById<TextView>(R.id.dialog_title).text =
                if (isSourceCurrency) getString(R.string.select_source_currency_swap_hint) else getString(
                    R.string.select_destination_currency_swap_hint
                )
        }

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)

        view.findViewById<RecyclerView>(R.id.filter_list)?.addItemDecoration(dividerItemDecoration)

        val filterList = if (isFromHistory) {
            // In history mode a missing selection becomes the show-all label, so the adapter still
            // gets a text to mark.
            CurrencyFilterAdapter(
                selectedItem ?: getString(R.string.show_all),
                selectedKey
            )

        } else
            CurrencyFilterAdapter(selectedItem, selectedKey)

        view.findViewById<RecyclerView>(R.id.filter_list)?.adapter = filterList

        val originalCurrencies = mutableListOf<Currency>()
        val symbols = mutableListOf<String>()

        viewModel.getCurrencies()
        val filterObserver = app.currency.SwapFilterObserver(symbols, this, filterList, 0)
        viewModel.currencies.observe(viewLifecycleOwner) { list ->
            if (originalCurrencies.isEmpty()) {
                // Filled only from the first emission; later lists leave it unchanged.
                originalCurrencies += list
            }
            // Empty lists are skipped, so the adapter keeps what it showed before.
            if (list.isNotEmpty()) {
                // the list takes symbols: the swappable ones, sorted, narrowed by the search text
                filterObserver.onChanged(list)
            }
        }

        // The view model is updated before dismissing, and the callback runs last, after dismiss
        // has been requested.
        filterList.onItemClick = {
            if (isSourceCurrency)
                viewModel.setSourceCurrency(it)
            else
                viewModel.setDestinationCurrency(it)
            dismiss()
            onSelected?.invoke(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps pending filters from carrying over into a later view of the same
        // fragment.
        pendingFilters.clear()
    }
}
