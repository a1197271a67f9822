/*
 * Shows one market's detail page: a candlestick chart with interval and indicator pickers, buy and
 * sell buttons, paged order book, trades and token info, and a drawer that lists markets. All
 * state goes through a MarketViewModel kept in the marketDetail back-stack entry, so
 * MarketSummaryFragment, which reads the same entry, works on the same instance. onCreate loads
 * the market from the navigation arguments. Later the drawer can replace it through initNewMarket,
 * which tears down the old market's subscriptions before the new one is subscribed. onViewCreated
 * wires every control, and the chart tabs feed applyChartInterval, which writes the chosen
 * interval to the view model.
 */
package io.nordadex.stadroid.market.presentation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.MenuProvider
import androidx.core.view.doOnLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import indicator.ChartIndicator
import interval.ChartInterval
import app.market.coroutines.MarketFragmentArgs
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment
import io.nordadex.stadroid.market.presentation.tokeninfo.TokenInfoFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import kotlinx.coroutines.launch
import tabs.createMoreTabs

@AndroidEntryPoint
class MarketFragment : Hilt_MarketFragment() {
    companion object {
        /**
         * Zero-based position of the interval tab selected when the view is created, so the third
         * ChartInterval.
         */
        private val initialIndex = 2
        const val DEFAULT_INDEX = 0
    }

    private val navArgs by navArgs<MarketFragmentArgs>()

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached;
     * getBackStackEntry throws if marketDetail is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.marketDetail)
    }

    /**
     * The store and factory both come from the marketDetail entry, so the model outlives this
     * fragment's view and is shared with other fragments scoped to that entry.
     */
    val viewModel by createViewModelLazy(
        MarketViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    var paused = true
    /**
     * Enum name of the chosen ChartInterval, taken from the selected tab's tag.
     */
    private var selectedInterval: String? = null
    private var chartHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNewMarket(navArgs.market)
    }

    /**
     * Switches the screen to the given market, resetting the previous market's subscriptions first.
     */
    private fun initNewMarket(market: String) {
        // The reset runs only when moving away from a market that was already set; a repeat of the
        // same market, or a first call while the current market is empty, skips it.
        if (market != viewModel.currentMarket.value) {
            if (viewModel.currentMarket.value.isNotEmpty()) {
                viewModel.unsubscribeAll()
                viewModel.clearPrices()
                viewModel.registerForActiveOrders()
            }
        }

        // Runs even when the market is unchanged, so the default depth subscription is requested
        // on every call.
        lifecycleScope.launch {
            viewModel.currentMarket.value = market
            viewModel.subscribeDefaultDepth()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this the fragment would not take part in the options menu.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_market, container, false)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The market's name and price (set below and by updatePrices) belong to this page alone: the toolbar
        // gets back the activity's own title.
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.run { title = requireActivity().title; subtitle = null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep track of the chart container's height once the view has been laid out
        view.doOnLayout {
            // The listener fires on every later layout pass, so chartHeight follows size changes
            // and not only the first measurement.
            view.findViewById<FrameLayout>(R.id.chart_container).viewTreeObserver.addOnGlobalLayoutListener {
                chartHeight = view.findViewById<FrameLayout>(R.id.chart_container).height
            }
        }

        val buttons = listOf<MaterialButton>(
            view.findViewById(R.id.market_buy_order),
            view.findViewById(R.id.market_sell_order)
        )
        for (button in buttons) {
            button.setOnClickListener {
                // Both buttons share one listener and tell the side apart by view id; the side is
                // stored in the shared view model before navigating.
                viewModel.orderSide.value = if (it.id == R.id.market_sell_order) trade.OrderSide.Sell else trade.OrderSide.Buy
                findNavController().navigate(MarketFragmentDirections.actionOrder())
            }
        }

        // Timeline speed buttons
        for (tab in ChartInterval.values()) {
            // Each tab's tag holds the enum name, which applyChartInterval turns back into a
            // ChartInterval with valueOf.
            view.findViewById<TabLayout>(R.id.chart_tabs).addTab(
                view.findViewById<TabLayout>(R.id.chart_tabs).newTab().setText(tab.getTitle(requireContext()))
                    .setTag(tab.name)
            )
        }
        view.findViewById<TabLayout>(R.id.chart_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                selectedInterval = tab.tag as String?
                applyChartInterval()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The listener is added first, so this selection calls onTabSelected and pushes the
        // initial interval into the view model.
        view.findViewById<TabLayout>(R.id.chart_tabs).selectTab(view.findViewById<TabLayout>(R.id.chart_tabs).getTabAt(initialIndex), true)

        view.findViewById<TabLayout>(R.id.chart_tabs).createMoreTabs(getString(R.string.more)) {
            findNavController().navigate(MarketFragmentDirections.actionChartTimeline(it))
        }

        val tabData = listOf<String>(
            getString(R.string.order_book), getString(R.string.recent_trades), getString(R.string.token_info)
        )
        // Pages follow tabData order: 0 order book, 1 recent trades, 2 token info. createFragment
        // picks the class by comparing localized titles, so the three strings must differ.
        view.findViewById<ViewPager2>(R.id.market_viewpager).apply {
            adapter = object : FragmentStateAdapter(this@MarketFragment) {
                override fun getItemCount(): Int {
                    return tabData.size
                }

                override fun createFragment(position: Int): Fragment {
                    val tab = tabData[position]
                    return when (tab) {
                        getString(R.string.order_book) -> MarketDepthFragment()
                        getString(R.string.recent_trades) -> MarketDealsFragment()
                        getString(R.string.token_info) -> TokenInfoFragment()
                        else -> TODO()
                    }
                }
            }
        }

        // The mediator labels tabs from the same list, so tab i and page i always match.
        TabLayoutMediator(view.findViewById(R.id.market_tabs), view.findViewById(R.id.market_viewpager)) { tab, position ->
            tab.text = tabData[position]
        }.attach()

        // region Indicators
        val indicators = ChartIndicator.values().filter { it != ChartIndicator.NONE }
        // Read once when the view is created; the dialog's preselection is computed from it on
        // each click.
        val selectedIndicators = MarketCandlestickFragment.selectedIndicators

        view.findViewById<MaterialButton>(R.id.indicator).setOnClickListener {
            // indexOfFirst gives -1 when no indicator name is in selectedIndicators, and the
            // dialog then opens with nothing checked.
            MaterialAlertDialogBuilder(requireContext()).setSingleChoiceItems(
                indicators.map {
                    it.name
                }.toTypedArray(),
                indicators.indexOfFirst { it.name in selectedIndicators }
            ) { dialog, which ->
                view.findViewById<MaterialButton>(R.id.indicator).text = indicators[which].name
                viewModel.selectedItem.value = indicators[which]  // the chart draws the chosen indicator (labelPrimary, labelSecondary)
                dialog.dismiss()
            }.show()
        }

        // endregion

        lifecycleScope.launchWhenResumed {
            // launchWhenResumed is tied to the fragment's own lifecycle, not the view's; the block
            // runs only while resumed and is suspended on pause.
            viewModel.updatePrices(view, viewLifecycleOwner)
        }

        // A null market clears the toolbar title.
        viewModel.market.observe(viewLifecycleOwner) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = it?.name
        }

        childFragmentManager.commit {
            val containerId = view.findViewById<FrameLayout>(R.id.navigation_container).id
            val navs = MarketTabsFragment.newInstance()
            // The new market comes from the text of the R.id.market view, not from the query. For
            // example, "BTC/USDT" becomes "btc_usdt", the lowercase underscore form passed to
            // initNewMarket.
            navs.onQueryChanged = q@{
                val market = view.findViewById<TextView?>(R.id.market)!!.text
                if (it.isBlank()) return@q  // the tabs report every query, blank at start: no market chosen
                // The drawer is closed before switching, so the chart and pages for the new market
                // are in view.
                view.findViewById<DrawerLayout>(R.id.market_detail).closeDrawer(GravityCompat.START)
                initNewMarket(market.toString().replace('/', '_').lowercase())
            }

            // Both children are replaced in one transaction, so the drawer list and the chart
            // appear together.
            replace(containerId, navs)
            replace(R.id.chart_container, MarketCandlestickFragment())
        }

        // Created enabled and bound to the view lifecycle, so it handles every back press while
        // the view exists and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (view.findViewById<DrawerLayout>(R.id.market_detail).isDrawerOpen(GravityCompat.START)) {
                    view.findViewById<DrawerLayout>(R.id.market_detail).closeDrawer(GravityCompat.START)
                } else {
                    findNavController().navigateUp()
                }
            }
        })

        // Added with RESUMED and the view lifecycle owner, so the menu items exist only while the
        // page is resumed and go away with its view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.market_hamburger_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        if (view.findViewById<DrawerLayout>(R.id.market_detail).isDrawerOpen(GravityCompat.START)) {
                            view.findViewById<DrawerLayout>(R.id.market_detail).closeDrawer(GravityCompat.START)
                        } else {
                            // popBackStack returns false when nothing could be popped; only then
                            // does Home open the drawer instead of leaving.
                            if (!findNavController().popBackStack()) {
                                view.findViewById<DrawerLayout>(R.id.market_detail).openDrawer(GravityCompat.START)
                            }
                        }
                        return true
                    }
                }

                // Other items return false so that other menu providers, such as
                // MarketMenuProvider, can handle them.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        requireActivity().addMenuProvider(app.market.coroutines.MarketMenuProvider(view, this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        view.findViewById<ImageView>(R.id.landscape_chart).setOnClickListener {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun applyChartInterval() {
        try {
            // With a null selection nothing is changed.
            selectedInterval?.let {
                // The interval's time value goes to klineInterval, and favoriteState is reset to
                // false on every interval change.
                viewModel.klineInterval.value =
                    ChartInterval.valueOf(it).time
                viewModel.favoriteState.value = false
            }
        } catch (exception: Exception) {
        }
    }

}
