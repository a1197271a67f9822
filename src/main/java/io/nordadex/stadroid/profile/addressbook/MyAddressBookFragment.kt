/*
 * Shows the user's saved crypto addresses in a searchable list. It loads them through
 * MyAddressBookSharedViewModel and reacts to addressesLiveData: Loading hides the content, Success
 * refills the adapter's master list and reapplies the last query, and any other result shows an
 * error state with a retry button. A successful update or delete triggers a fresh load. When the
 * "selectable_address" argument is set, the create button and the adapter's row actions are
 * hidden.
 */
package io.nordadex.stadroid.profile.addressbook

import addressbook.AddressListAdapter
import addressbook.AddressOperationHandler
import addressbook.AddressSearchWatcher
import addressbook.SearchBackCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import chain.localizeChainResource
import com.exbito.app.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.util.Locale
import javax.inject.Inject
import ui.hideEmptyState
import ui.showEmptyState
import util.collapseSpaces
import app.ui3.getCoinName
import util.getLocalizedCoinName

@AndroidEntryPoint
class MyAddressBookFragment : Hilt_MyAddressBookFragment() {

    /**
     * Injected once per fragment, so the adapter outlives each view; onDestroyView detaches it
     * from the RecyclerView and drops its listener, which holds the old view.
     */
    @Inject
    lateinit var adapter: AddressListAdapter

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes but
     * is not shared with other fragments.
     */
    val viewModel: MyAddressBookSharedViewModel by viewModels()

    /**
     * Drives two things: adapter.hideActions, and whether fab_create_new_address is shown here and
     * again in setContentVisible.
     */
    @JvmField
    var selectable = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle and a missing key both give false.
        selectable = arguments?.getBoolean("selectable_address", false) ?: false
        adapter.hideActions = selectable

        requireActivity().title = getString(R.string.my_addresses)

        requireView().findViewById<RecyclerView>(R.id.list_my_address).adapter = adapter
        adapter.listener = AddressOperationHandler(this, view)

        // The load starts before the observers are registered; postValue delivers on the main
        // thread later, and a new observer also receives the latest value, so no result is missed.
        viewModel.getMyAddresses()

        // Any result that is neither Loading nor Success shows the error state with a null title.
        viewModel.addressesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Loading -> setContentVisible(false)
                is ApiResult.Success -> {
                    setContentVisible(true)
                    // Replace the master list, then filter. A null lastQuery becomes "", and
                    // because every string contains "", the non-null address check matches each
                    // entry, so all addresses show.
                    adapter.addresses.clear()
                    adapter.addresses.addAll(result.response)
                    filterAddresses(viewModel.lastQuery ?: "")
                }
                else -> showError(null)
            }
        }

        // The Int in the pair is ignored; a successful update reloads the whole list rather than
        // patching one row.
        viewModel.updateResult.observe(viewLifecycleOwner) {
            if (it.first is ApiResult.Success) viewModel.getMyAddresses()
        }

        viewModel.deleteResult.observe(viewLifecycleOwner) {
            // Same as update: a successful delete refetches everything.
            if (it.first is ApiResult.Success) viewModel.getMyAddresses()
        }

        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab_create_new_address).apply {
            visibility = if (selectable) View.GONE else View.VISIBLE
        }

        // Same view as the block above; this click listener is only reachable when the button is
        // visible.
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab_create_new_address)
            .setOnClickListener {
                findNavController()
                    .navigate(MyAddressBookFragmentDirections.actionMyAddressBookFragmentToCreateAddressFragment())
            }

        // action_search and dismiss_search may be absent from the layout, hence the nullable
        // lookups. Showing flipper child 1 reveals the search field; focus is requested before the
        // keyboard, and SHOW_IMPLICIT lets the system decline to open it.
        view.findViewById<ImageButton?>(R.id.action_search)?.setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).apply {
                displayedChild = 1

                val inputSearch = view.findViewById<TextInputLayout>(R.id.input_search)
                inputSearch.editText?.requestFocus()
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    inputSearch.editText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }

        view.findViewById<TextInputLayout>(R.id.input_search).editText?.addTextChangedListener(
            AddressSearchWatcher(this)
        )

        // Returning to child 0 leaves the query text and the current filter as they are.
        view.findViewById<TextView?>(R.id.dismiss_search)?.setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).apply {
                displayedChild = 0
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            SearchBackCallback(view, this)
        )
    }

    /**
     * An address matches when the query appears, case-insensitively, in its name, symbol,
     * localized or English coin name, tag, localized chain label or address. For example, "btc"
     * matches symbol "BTC" even when the name does not.
     */
    fun filterAddresses(query: String) {
        val filteredAddresses = adapter.addresses.filter {
            // A missing symbol falls back to the not_detected text, so a query for that text
            // selects such addresses.
            val networkName = it.cryptocurrencySymbol?.getCoinName(adapter.context)
                ?: adapter.context.getString(R.string.not_detected)
            val networkEnName = it.cryptocurrencySymbol?.getLocalizedCoinName(Locale.ENGLISH.language)
                ?: adapter.resources?.getString(R.string.not_detected)
            // Only the localized coin name is compared after collapseSpaces, with every remaining
            // space turned into U+200C, so a spaced query can match names written with that
            // joiner.
            it.name?.contains(query, ignoreCase = true) == true ||
                    it.cryptocurrencySymbol?.contains(query, ignoreCase = true) == true ||
                    networkName.contains(query.collapseSpaces().replace(" ", "\u200C"), ignoreCase = true) ||
                    networkEnName?.contains(query, ignoreCase = true) == true ||
                    it.tag?.contains(query, ignoreCase = true) == true ||
                    adapter.context.getString(it.chain.localizeChainResource())
                        .contains(query, ignoreCase = true) ||
                    it.address.contains(query, ignoreCase = true)
        }
        adapter.apply {
            // Only displayedAddresses is replaced; addresses stays the full list, so each new
            // query filters from everything, not from the previous result.
            displayedAddresses = filteredAddresses.toMutableList()
            notifyDataSetChanged()
        }
        // Checked after the swap, so the empty-state text follows the filtered count.
        if (adapter.itemCount == 0) {
            requireView().findViewById<RecyclerView>(R.id.list_my_address).showEmptyState()
                .findViewById<TextView>(R.id.empty_state_text)
                .text = getString(R.string.no_address)
        } else {
            requireView().findViewById<RecyclerView>(R.id.list_my_address).hideEmptyState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_address_book, container, false)
    }

    override fun onDestroyView() {
        // Clearing the adapter before super drops the RecyclerView's reference while the view
        // still exists.
        view?.findViewById<RecyclerView>(R.id.list_my_address)?.adapter = null
        adapter.listener = null
        super.onDestroyView()
    }

    /**
     * false hides the list, search bar and create button but leaves the state view alone; true
     * hides the state view and restores the others.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<StateViewComponent>(R.id.addressStateView)
                .hide()
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab_create_new_address)
                .visibility = if (selectable) View.GONE else View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.list_my_address).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.fab_create_new_address)
                .visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list_my_address).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
        }
    }

    fun showError(title: String?) {
        // The state view is hidden before the new error state is bound, then shown by setState.
        requireView().findViewById<StateViewComponent>(R.id.addressStateView).hide()
        requireView().findViewById<StateViewComponent>(R.id.addressStateView)
            .apply {
                setState(
                    ErrorStateViewBinder(
                        ErrorStateViewModel(
                            title = title,
                            icon = R.drawable.ic_address_book,
                            actionButton = ActionButtonState(
                                text = getString(R.string.try_again)
                            ),
                            actionButtonClick = {
                                viewModel.getMyAddresses()
                                requireView().findViewById<StateViewComponent>(R.id.addressStateView)
                                    .hide()
                            },
                            iconSize = 100
                        )
                    )
                )
            }
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val defaultIndex = 0
    }
}
