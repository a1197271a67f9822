/*
 * Shows a bottom sheet for picking one currency as a filter. Values passed to newInstance go into
 * the arguments bundle and are read back in onCreate. The layout is bound to the view model's
 * selectedCurrency, and onViewCreated connects a list adapter that is fed from the view model's
 * currencies LiveData through FilterListObserver. Loading is started in the view model's coroutine
 * scope. A tapped row is handed to CryptocurrencyFilterSelectAction, which is built with this
 * fragment.
 */
package io.nordadex.stadroid.more.history.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FilterBottomSheetBinding
import app.coroutines.CryptocurrencyFilterSelectAction
import app.coroutines.CurrencyFilterAdapter
import filter.loadCurrencies
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.FilterListObserver
import trade.BuyPriceOrSheetFocusListener

@AndroidEntryPoint
class CryptocurrencyFilterFragment : Hilt_CryptocurrencyFilterFragment() {

    /**
     * Scoped to this fragment, so selectedCurrency and currencies survive a configuration change
     * of the fragment but not its removal.
     */
    val viewModel: CryptocurrencyFilterViewModel by viewModels()
    private var selectedItem: String? = null
    private var title: String? = null
    /**
     * Both flags are overwritten in onCreate whenever arguments exist, so for instances from
     * newInstance any value set directly before onCreate is lost.
     */
    var showAllVisible: Boolean = true
    var showFiats: Boolean = false

    @Inject
    lateinit var userSettings: UserSettings

    /**
     * Kept only in this field and not in the arguments bundle, so a fragment the system recreates
     * from its arguments starts with this callback null.
     */
    @JvmField
    var onItemSelected: ((String?) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(selectedItem: String? = null, title: String? = null, showAllVisible: Boolean = true, showFiats: Boolean = false, onItemSelected: ((String?) -> Unit)? = null) =
            CryptocurrencyFilterFragment().apply {
                this.onItemSelected = onItemSelected
                // These keys must match the ones read back in onCreate.
                arguments = bundleOf(
                    "selected_item" to selectedItem,
                    "title" to title,
                    "show_all_visible" to showAllVisible,
                    "show_fiats" to showFiats
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate and not in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.AdjustBottomSheetStyle)

        arguments?.let {
            selectedItem = it.getString("selected_item")
            title = it.getString("title")
            // newInstance always stores this key, so the false default only applies to arguments
            // built some other way.
            showAllVisible = it.getBoolean("show_all_visible", false)
            showFiats = it.getBoolean("show_fiats", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val filterBottomSheetBinding = FilterBottomSheetBinding.inflate(layoutInflater)
        // Binding the LiveData with a lifecycle owner lets the layout update whenever
        // selectedCurrency changes.
        filterBottomSheetBinding.filter = viewModel.selectedCurrency
        filterBottomSheetBinding.lifecycleOwner = viewLifecycleOwner
        return filterBottomSheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the dialog is not a BottomSheetDialog.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Set the title if provided
        title?.let {
            view.findViewById<TextView>(R.id.dialog_title).text = it
        }

        (view.findViewById<View>(R.id.search) as? TextInputLayout)?.editText?.onFocusChangeListener = BuyPriceOrSheetFocusListener(bottomSheetBehavior, 1)

        // With no selected item, the localized "show all" label is the preselected entry.
        val currencyFilterAdapter = CurrencyFilterAdapter(selectedItem ?: getString(R.string.show_all))
        // this.view is the root returned by onCreateView, the same view passed in here.
        this.view?.findViewById<RecyclerView>(R.id.filter_list)?.adapter = currencyFilterAdapter

        // This runs in viewModelScope, not the view's scope. Loading therefore continues if the
        // view is destroyed and stops only when the view model is cleared. A new load starts each
        // time the view is created.
        viewModel.viewModelScope.launch {
            loadCurrencies(viewModel)
        }
        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view registers a fresh one.
        viewModel.currencies.observe(viewLifecycleOwner, FilterListObserver(this, currencyFilterAdapter, 4))

        currencyFilterAdapter.onCurrencySelected = { CryptocurrencyFilterSelectAction(this).invoke(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
