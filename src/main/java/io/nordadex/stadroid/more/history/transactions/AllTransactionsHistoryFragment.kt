/*
 * Hosts the transaction history in a ViewPager2 whose tabs are linked by TabLayoutMediator, with
 * filter buttons and a ChipGroup of the active filters. Filter state is held in
 * WithdrawDepositTransactionsViewModel. The chip row is rebuilt from the current view-model values
 * on every resume, and each chip's click handler receives this fragment and the root view. Reset
 * events and the hasActiveFilters flow are collected for the view's lifecycle and handed to
 * helpers built from the same pair. On pause, the arguments bundle is replaced with a single false
 * reset flag.
 */
package io.nordadex.stadroid.more.history.transactions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.authentication.register.ClickActionListener
import app.coroutines.AbsoluteDateFormatter
import app.coroutines.AllTransactionsCryptoChipClick
import app.coroutines.AllTransactionsDepositChipClick
import app.coroutines.AllTransactionsWithdrawChipClick
import app.coroutines.AllTransactionsDateChipClick
import app.coroutines.FilterBadgeUpdater
import app.coroutines.HistoryPagerAdapter
import app.coroutines.InitFiltersAction
import app.coroutines.TabSelectionListener
import app.dispatch.TabConfigurer
import app.myorders.tasks.FilterButtonClickListener
import app.ui3.formatDateRange
import app.ui3.getCoinName
import flows.collectLatestFragmentLifecycleFlow
import badge.SpinnerBadgeState
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import views.createFilterChip
import views.dpToSp

class AllTransactionsHistoryFragment : Hilt_AllTransactionsHistoryFragment() {

    val viewModel: WithdrawDepositTransactionsViewModel by viewModels()

    /**
     * Kept as a plain Lazy rather than a delegate, so callers read it through value. It is built
     * on first access, which needs an attached context because requireContext throws otherwise. It
     * sets an accent background, anchors the badge at the top-start corner and shifts it by 18 and
     * 14 dp converted through dpToSp.
     */
    internal val styleBuilder: Lazy<SpinnerBadgeState> = lazy {
        SpinnerBadgeState.create(requireContext()).apply {
            setBackgroundColor(ColorResolver.getColor(resources, R.color.colorAccent))
            setBadgeGravity(Gravity.TOP or Gravity.START)
            setHorizontalOffset(requireContext().dpToSp(18f))
            setVerticalOffset(requireContext().dpToSp(14f))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_all_transactions_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.transaction_history))

        view.findViewById<ViewPager2>(R.id.viewpager)?.apply {
            // The adapter must be set before the mediator below attaches, because
            // TabLayoutMediator.attach throws if the ViewPager2 has no adapter.
            adapter = HistoryPagerAdapter(this@AllTransactionsHistoryFragment)
        }
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.tabs), view.findViewById<ViewPager2>(R.id.viewpager), TabConfigurer(this, 9)
        ).also {
            it.attach()
        }

        view.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(TabSelectionListener(this,view))

        view.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener(ClickActionListener( view,this, 7))

        view.findViewById<MaterialButton>(R.id.btn_edit_filter).setOnClickListener(
            FilterButtonClickListener(view, 1)
        )

        collectLatestFragmentLifecycleFlow(this, viewModel.resetEvents, { InitFiltersAction(this, view)() })

        // The method reference binds one FilterBadgeUpdater instance, created here, and calls its
        // invoke for every emitted value.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.hasActiveFilters,
            FilterBadgeUpdater(this, view)::invoke
        )
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, and onCreateView always inflates a view, so requireView
        // finds it here.
        val view = requireView()
        updateFilterChips(view)
    }

    /**
     * Reads the three selections once and adds up to three chips in a fixed order: coin, then
     * transaction type, then dates. For example, with a coin selected, the deposit type chosen and
     * no date range, the result is two chips: the coin name followed by the deposit label.
     */
    fun updateFilterChips(view: View) {
        val selectedCryptocurrency = viewModel.selectedCryptocurrency.value
        val selectedType = viewModel.selectedTransactionType.value
        val selectedDate = viewModel.selectedDateRange.value

        // Clearing the group first keeps repeated calls, one per resume, from stacking duplicate
        // chips.
        view.findViewById<ChipGroup>(R.id.filters_placeholder).removeAllViews()// remove all chips

        if (selectedCryptocurrency != null) {
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createFilterChip(
                    requireContext(),
                    getCoinName(selectedCryptocurrency, requireContext()),
                    AllTransactionsCryptoChipClick(this, view)
                )
            )
        }

        // Only the deposit and withdraw ids produce a chip; null or any other value adds none.
        when (selectedType) {
            R.id.trans_type_deposit -> {
                view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                    createFilterChip(
                        requireContext(),
                        getString(R.string.deposit),
                        AllTransactionsDepositChipClick( this, view)
                    )
                )
            }

            R.id.trans_type_withdraw -> {
                view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                    createFilterChip(
                        requireContext(),
                        getString(R.string.withdraw),
                        AllTransactionsWithdrawChipClick(this, view)
                    )
                )
            }
        }

        if (selectedDate != null) {
            // The range is split into its two components and formatted as one absolute date-range
            // label.
            val (start, end) = selectedDate
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createFilterChip(
                    requireContext(),
                    formatDateRange(start, end, AbsoluteDateFormatter.INSTANCE),
                    AllTransactionsDateChipClick( this, view)
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // This replaces the whole arguments bundle, so any other arguments are dropped and only
        // should_reset_filter, set to false, remains.
        setArguments(bundleOf("should_reset_filter" to false))
        super.onPause()
    }


}
