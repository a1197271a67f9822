/*
 * Shows the user's swap history as a paged list with removable filter chips and a badge on the
 * filter button. The view model supplies the paging data, which goes to the adapter. It also
 * supplies filter-update events, and each non-null event reloads the list and rebuilds the chips.
 * Chips are built from the view model's current source currency, destination currency and date
 * range. Removing a chip clears that filter and rebuilds the chips. After each successful load,
 * the fragment reports the last loaded page index back to the view model.
 */
package io.nordadex.stadroid.more.history.swaps

import io.nordadex.stadroid.wallet.data.model.Currency

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import badge.SpinnerBadgeState
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import flows.collectLatestFragmentLifecycleFlow
import io.nordadex.stadroid.component.stateview.StateViewComponent
import app.ext.ListScreen
import app.ext.handlePagedListWithPageType
import swaps.history.AbsoluteDateMapper
import swaps.history.SwapHistoryAdapter
import app.ui3.FooterAdapter
import footer.attachFooter
import app.ui3.formatDateRange
import app.ui3.getCoinName
import views.createFilterChip
import dimens.dpToPx

@AndroidEntryPoint
class SwapsHistoryFragment : Hilt_SwapsHistoryFragment() {

    val viewModel: SwapHistoryViewModel by viewModels()

    val adapter: SwapHistoryAdapter by lazy {
        // The adapter is built lazily on first use in onViewCreated. It resolves currencies from
        // strings through a function built on the view model.
        @Suppress("UNCHECKED_CAST") SwapHistoryAdapter(SwapHistoryCurrencyFunction(viewModel) as (String) -> Currency)
    }

    /**
     * Lazy because it needs requireContext, which only works once the fragment is attached. The
     * badge is pinned 18dp and 14dp in from the button's top-start corner.
     */
    private val labelBuilder: SpinnerBadgeState by lazy {
        SpinnerBadgeState.create(requireContext()).apply {
            setBackgroundColor(resources.getColor(R.color.colorAccent, null))
            setBadgeGravity(Gravity.TOP or Gravity.START)
            setHorizontalOffset(requireContext().dpToPx(18.0f))
            setVerticalOffset(requireContext().dpToPx(14.0f))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_all_swaps_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(getString(R.string.swaps_history_title))

        // Null events are ignored, so only a real filter change reloads the list and redraws the
        // chips.
        collectLatestFragmentLifecycleFlow(viewModel.filtersUpdatedEvents) { pairInfo ->
            if (pairInfo !== null) {
                swaps.history.ObserverTimestampUpdater(this)()  // the list loads again with the applied filters
                updateFilterChips(view)
            }
        }

        // collectLatest cancels the previous submission when a newer PagingData arrives.
        collectLatestFragmentLifecycleFlow(viewModel.swapTransactions) { pagingData ->
            adapter.submitData(pagingData)
        }

        view.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener {
            SwapFilterBottomSheetFragment().show(childFragmentManager, null)
        }

        // Reuses the filter button's click, so both buttons open the same bottom sheet.
        view.findViewById<MaterialButton>(R.id.btn_edit_filter)
            .setOnClickListener { view.findViewById<MaterialButton>(R.id.btn_filter).performClick() }

        // The footer gets a retry action that refreshes the adapter and a second action that
        // scrolls the list back to the top.
        view.findViewById<RecyclerView>(R.id.swaps_list).adapter =
            adapter.attachFooter(FooterAdapter({ adapter.refresh() }) {
                view.findViewById<RecyclerView>(R.id.swaps_list).scrollToPosition(0)
            })

        adapter.handlePagedListWithPageType(
            lifecycleScope,
            view.findViewById(R.id.swap_list_refresh),
            view.findViewById<RecyclerView>(R.id.swaps_list),
            view.findViewById<StateViewComponent>(R.id.swapStateView),
            R.layout.swap_list_loading_view,
            ListScreen.Swap,
            onErrorReset = {}
        ) { itemCount, hasError ->
            // index of the last loaded page
            val key = (itemCount / viewModel.swapPagingSize).let { if (it != 0) it - 1 else it }
            // With a page size of 20, 45 items give 45/20 = 2, so key 1. Ten items give 0, which
            // stays 0. The page is reported only when the load had no error.
            if (!hasError) {
                viewModel.onPageChange(key)
            }
        }

        // Pull-to-refresh triggers the same adapter refresh as the footer's retry.
        view.findViewById<SwipeRefreshLayout>(R.id.swap_list_refresh).apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener { adapter.refresh() }
        }

        // Tapping an item passes that swap as the argument for the details screen.
        adapter.onItemClick = { swap ->
            findNavController().navigate(
                SwapsHistoryFragmentDirections.actionSwapsHistoryFragmentToSwapHistoryDetailsFragment(
                    swap
                )
            )
        }

        // The badge follows filtersActive: it is attached while any filter is active and detached
        // otherwise.
        collectLatestFragmentLifecycleFlow(viewModel.filtersActive) { filtersActive ->
            val filterButton = view.findViewById<MaterialButton>(R.id.btn_filter)
            if (filtersActive) {
                labelBuilder.attach(filterButton)
            } else {
                labelBuilder.detach(filterButton)
            }
        }
    }

    /**
     * Clears the chip group and adds one chip for each non-null filter, in the order source,
     * destination, date range. If every filter is null, the group is left empty.
     */
    fun updateFilterChips(view: View) {
        val sourceCurrency = viewModel.sourceCurrency.value
        val destCurrency = viewModel.destCurrency.value
        val dateRange = viewModel.dateRange.value
        view.findViewById<ChipGroup>(R.id.filters_placeholder).removeAllViews()
        sourceCurrency?.let {
            view.findViewById<ChipGroup>(R.id.filters_placeholder)
                .addView(createFilterChip(
                    requireContext(),
                    "${getString(R.string.source_currency)}: ${sourceCurrency.getCoinName(requireContext())}",
                    {
                        // The filter is cleared before the rebuild so that the rebuilt group no
                        // longer contains this chip.
                        viewModel.clearSourceCurrencyFilter()
                        updateFilterChips(view)
                    }
                ))
        }
        destCurrency?.let {
            view.findViewById<ChipGroup>(R.id.filters_placeholder)
                .addView(createFilterChip(
                    requireContext(),
                    "${getString(R.string.destination_currency)}: ${destCurrency.getCoinName(requireContext())}",
                    {
                        viewModel.clearDestCurrencyFilter()
                        updateFilterChips(view)
                    }
                ))
        }
        dateRange?.let {
            view.findViewById<ChipGroup>(R.id.filters_placeholder)
                .addView(createFilterChip(
                    requireContext(),
                    formatDateRange(it.first, it.second, AbsoluteDateMapper.INSTANCE),
                    {
                        viewModel.clearDateRangeFilter()
                        updateFilterChips(view)
                    }
                ))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the chips match the view model's filter values even when no new
        // filter event has been emitted.
        updateFilterChips(requireView())
    }
}
