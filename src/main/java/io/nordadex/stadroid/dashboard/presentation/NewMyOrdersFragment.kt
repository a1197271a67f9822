/*
 * Shows active and completed orders in two pager tabs that share one view model, and connects the
 * filter controls to that view model. onViewCreated builds both child list fragments from this
 * fragment's arguments and hands them to the pager adapter. It then links the tab strip to the
 * pager so tab labels come from the same title list. Filtering goes through the view model's
 * filterOrderList. Both the filter button and each emission of the app-wide loading state trigger
 * it.
 */
package io.nordadex.stadroid.dashboard.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.badge.BadgeDrawable as SpinnerBadgeState
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import flows.collectLatestFragmentLifecycleFlow
import flows.collectLifecycleFlow
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel
import app.observers2.DashboardPagerAdapter
import app.observers2.FilterBadgeUpdater
import app.observers2.InitFiltersCoroutine
import app.observers2.MyOrdersTabListener
import dimens.dpToPx

class NewMyOrdersFragment : Hilt_NewMyOrdersFragment() {

    /**
     * Scoped to the fragment by viewModels(), so it survives view recreation and is shared by
     * every path that filters.
     */
    val viewModel: MyOrderViewModel by viewModels()

    /**
     * This is built on first access and needs an attached context. The offsets are 18dp and 14dp in
     * pixels.
     */
    val spinnerBadgeState: SpinnerBadgeState by lazy {
        SpinnerBadgeState.create(requireContext())
            .apply {
                setBackgroundColor(ColorResolver.resolve(resources, R.color.colorAccent))
                setBadgeGravity(Gravity.TOP or Gravity.START)
                setHorizontalOffset(requireContext().dpToPx(18f))
                setVerticalOffset(requireContext().dpToPx(14f))
            }

    }
    override fun onResume() {
        super.onResume()

        // The title changes only when the current destination's label equals the localized "more"
        // string; a null entry or destination makes the check false.
        if(findNavController().currentBackStackEntry?.destination?.label == getString(R.string.more))
            requireActivity().setTitle(R.string.orders_history_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission refilters whatever its value. The observer is tied to the view lifecycle,
        // and none is registered when Application.instance is null.
        Application.instance?.loadingState?.observe(viewLifecycleOwner) {
            filterOrderList(this)
        }

        // Index 0 is active and index 1 is completed, matching the fragments list and the
        // mediator's title lookup by position.
        val tabTitles = listOf<String>(
            getString(R.string.active_orders),
            getString(R.string.completed_orders)
        )

        val fragments = listOf<Fragment>(
            ActiveOrderListFragment().apply {
                // order_status carries the enum ordinal, so reordering ListType changes what the
                // child receives; market_filter is null when this fragment got none.
                this.arguments = bundleOf(
                    "market_filter" to this@NewMyOrdersFragment.arguments?.getString("market_filter"),
                    "order_status" to MyOrderViewModel.ListType.ACTIVE_ORDER.ordinal,
                    "showCancelAllOrders" to false
                )
            },
            CompleteOrderListFragment().apply {
                this.arguments = bundleOf(
                    "market_filter" to this@NewMyOrdersFragment.arguments?.getString("market_filter"),
                    "order_status" to MyOrderViewModel.ListType.COMPLETED_ORDER.ordinal
                )
            }
        )

        view.findViewById<ViewPager2>(R.id.orders_viewpager).adapter = DashboardPagerAdapter(
            tabTitles,
            fragments,
            childFragmentManager,
            lifecycle
        )

        view.findViewById<TabLayout>(R.id.tabs)
            .addOnTabSelectedListener(MyOrdersTabListener(this, view))

        // attach() runs after the adapter is set, and tabTitles[position] needs one title per
        // page.
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.tabs),
            view.findViewById<ViewPager2>(R.id.orders_viewpager)
        ) { tab, position -> tab.text = tabTitles[position] }.attach()

        // Filters are hidden only when the caller explicitly turns them off
        val hideFilter = arguments?.getBoolean("show_filters", true) == false

        if (hideFilter) {
            view.findViewById<View>(R.id.filter_overview).visibility = View.GONE
        } else {
            view.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener {
                filterOrderList(this)
            }

            // Edit reuses the filter button's listener through performClick, so both buttons
            // filter the same way.
            view.findViewById<MaterialButton>(R.id.btn_edit_filter)
                .setOnClickListener { view.findViewById<MaterialButton>(R.id.btn_filter).performClick() }

            // Filter-apply events are collected only when filters are shown.
            collectLifecycleFlow(viewModel.applyFiltersEvents, InitFiltersCoroutine(this, view, null))
        }

        // Unlike the block above, the badge updater is wired even when filters are hidden.
        collectLatestFragmentLifecycleFlow(this, viewModel.hasActiveFilters, FilterBadgeUpdater(this, view)::invoke)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val initialIndex = 0

        const val DEFAULT_VALUE = 0

        /**
         * Only delegates to the fragment's view model, so it needs a fragment that can already
         * reach viewModel.
         */
        @JvmStatic
        fun filterOrderList(fragment: NewMyOrdersFragment) {
            fragment.viewModel.filterOrderList()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
