/*
 * Shows the user's orders as two swipeable tabs, active and completed, and wires a filter button
 * and badge to the view model. onViewCreated builds both child list fragments from the navigation
 * args and this fragment's own arguments, then connects the pager, the tabs and the mediator, and
 * jumps to the requested tab. Filter visibility and the button tint follow flows from the view
 * model, collected against the view lifecycle. onResume observes active orders again each time the
 * screen comes back.
 */
package io.nordadex.stadroid.more.history.myorders

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import badge.SpinnerBadgeState
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import views.ViewInflater
import flows.collectLifecycleFlow as collectFlow
import flows.collectLatestLifecycleFlow as observeFlow
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment
import app.myorders.tasks.MyOrdersFragmentArgs
import app.myorders.tasks.OrdersPagerAdapter
import app.myorders.tasks.TabSelectionListener
import app.myorders.tasks.FilterBadgeUpdateContinuation

@AndroidEntryPoint
class MyOrdersFragment : Hilt_MyOrdersFragment(R.layout.fragment_my_orders_list) {

    val viewModel: MyOrderViewModel by viewModels()
    private val args: MyOrdersFragmentArgs by navArgs()
    /**
     * Stays null until onViewCreated copies it from the navigation args, and only the
     * active-orders page receives it.
     */
    private var showCancelAll: Boolean? = null

    /**
     * Built lazily because requireContext and resources are only usable once the fragment is
     * attached, so the colour and the dp-to-px sizes are resolved on first access.
     */
    val tabIndicatorStyle by lazy {
        SpinnerBadgeState.create(requireContext()).apply {
            color = ColorResolver.getColor(resources, R.color.colorAccent)
            gravity = Gravity.START or Gravity.TOP
            titleSize = ViewInflater.dpToPx(requireContext(), 18f)
            subtitleSize = ViewInflater.dpToPx(requireContext(), 14f)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the active list is observed again after returning from another
        // screen.
        viewModel.observeOrders(viewLifecycleOwner, MyOrderViewModel.ListType.ACTIVE_ORDER)
        // The title is reset only when the current destination's label equals the "more" string.
        if (findNavController().currentDestination?.label == getString(R.string.more)) {
            requireActivity().setTitle(R.string.orders_history_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.orders_history_title)
        showCancelAll = args.showCancelAllOrders

        val tabTitles = listOf(
            getString(R.string.active_orders),
            getString(R.string.completed_orders)
        )

        // The order of this list must match tabTitles, because the mediator labels page pos with
        // tabTitles[pos]: 0 is active and 1 is completed. order_status carries the enum ordinal,
        // so reordering ListType changes the value the children receive.
        val fragments = listOf(
            ActiveOrderListFragment().apply {
                arguments = bundleOf(
                    "market_filter" to this@MyOrdersFragment.arguments?.getString("market_filter"),
                    "order_status" to MyOrderViewModel.ListType.ACTIVE_ORDER.ordinal,
                    "showCancelAllOrders" to showCancelAll
                )
            },
            CompleteOrderListFragment().apply {
                arguments = bundleOf(
                    "market_filter" to this@MyOrdersFragment.arguments?.getString("market_filter"),
                    "order_status" to MyOrderViewModel.ListType.COMPLETED_ORDER.ordinal
                )
            }
        )

        val ordersViewPager = view.findViewById<ViewPager2>(R.id.orders_viewpager)
        val pagerAdapter = OrdersPagerAdapter(
            tabTitles, fragments,
            childFragmentManager, lifecycle
        )
        ordersViewPager.adapter = pagerAdapter
        view.findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(
            TabSelectionListener(this, view)
        )
        // Attached after the adapter is set, since TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        TabLayoutMediator(
            view.findViewById(R.id.tabs),
            view.findViewById<ViewPager2>(R.id.orders_viewpager)
        ) { tab, pos ->
            tab.text = tabTitles[pos]
        }.attach()

        // For example, a tabIndex of 1 opens the completed page without animation, and
        // setScrollPosition moves the tab indicator to match.
        val desiredTabIndex = args.tabIndex.toInt()
        view.findViewById<ViewPager2>(R.id.orders_viewpager)
            .setCurrentItem(desiredTabIndex, false)
        view.findViewById<TabLayout>(R.id.tabs)
            .setScrollPosition(desiredTabIndex, 0f, true)

        // When arguments is null the comparison is false and filters stay available.
        // Bundle.getBoolean returns false for a missing key, so arguments without show_filters
        // hide the overview.
        if (arguments?.getBoolean("show_filters") == false) {
            view.findViewById<View>(R.id.filter_overview).visibility = View.GONE
        } else {
            collectFlow(viewModel.applyFiltersEvents) {
                view.findViewById<View>(R.id.filter_overview).visibility = View.VISIBLE
            }
        }

        // Collects only the latest value, so a quick toggle is never tinted with a stale state:
        // accent while filters are active and white otherwise.
        observeFlow(viewModel.hasActiveFilters) { hasFilters ->
            view.findViewById<MaterialButton>(R.id.btn_filter)
                .setIconTintResource(if (hasFilters) R.color.colorAccent else R.color.white)
            FilterBadgeUpdateContinuation(this, view, hasFilters)
        }

        view.findViewById<MaterialButton>(R.id.btn_filter).setOnClickListener {
            // The view model is told to filter before the click is passed on.
            viewModel.filterOrderList()
            im.crisp.client.internal.listeners.MultiClickListener(this, 17).onClick(it)  // opens the filter sheet
        }

        // Delegates to btn_filter, so editing takes the same path as the filter button.
        view.findViewById<MaterialButton>(R.id.btn_edit_filter).setOnClickListener {
            view.findViewById<MaterialButton>(R.id.btn_filter).performClick()
        }
    }
}
