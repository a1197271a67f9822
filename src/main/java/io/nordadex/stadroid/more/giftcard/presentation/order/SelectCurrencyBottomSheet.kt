/*
 * Shows a bottom sheet listing currencies with balances and an optional title. Its state comes
 * from a view model owned by the sheet itself. The arguments "selected_item" and "dialog_title"
 * are read in onCreate and onViewCreated. The adapter starts with the selected item and a
 * UseCurrencyFunction over the view model. It is refreshed from filteredCurrencies through
 * CryptoBalanceFilter, and its clicks go to CurrencySelectedCallback with this sheet.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchTextBinding as FragmentSelectCurrencyBottomSheetBinding
import app.giftcard.coroutines.CryptoBalanceFilter
import app.giftcard.coroutines.CurrencyBalanceAdapter
import app.giftcard.coroutines.CurrencySelectedCallback
import app.giftcard.coroutines.UseCurrencyFunction
import flows.collectLatestFragmentLifecycleFlow

@AndroidEntryPoint
class SelectCurrencyBottomSheet : Hilt_SelectCurrencyBottomSheet() {
    var onSearchKeywordChanged: ((String) -> Unit)? = null
    /**
     * Exposed to Java as a plain field without a getter or setter.
     */
    @JvmField
    var onCurrencySelected: ((String) -> Unit)? = null

    /**
     * Stays null when no arguments are given or "selected_item" is absent.
     */
    var selectedItem: String? = null

    /**
     * The owner is this sheet, so the view model lives only as long as the sheet.
     */
    val viewModel: SelectCurrencyViewModel by viewModels({ this })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)

        arguments?.let {
            selectedItem = it.getString("selected_item", null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentSelectCurrencyBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            setSearchText(viewModel.searchQuery)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the dialog is not a BottomSheetDialog; the sheet
        // then opens at its collapsed peek height.
        val bottomSheet = dialog as BottomSheetDialog
        val bottomSheetBehavior = (bottomSheet).behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // A missing or empty title hides the title view; any other value is shown.
        if (arguments?.getString("dialog_title").isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.dialog_title).apply {
                visibility = View.VISIBLE
                text = arguments?.getString("dialog_title")
            }
        }
        view.findViewById<MaterialButton>(R.id.btn_quick_buy).setOnClickListener {
            dismiss()
        }
        val adapter = CurrencyBalanceAdapter(selectedItem, UseCurrencyFunction(viewModel))
        this.view?.findViewById<RecyclerView>(R.id.selectCurrencyFilterList)?.adapter = adapter
        collectLatestFragmentLifecycleFlow(viewModel.filteredCurrencies, CryptoBalanceFilter(adapter))
        // The click listener is set after collection has already started.
        adapter.balanceClickListener = CurrencySelectedCallback(this)
    }
}
