/*
 * Builds the dashboard as one RecyclerView whose sections sit in a single ConcatAdapter. A
 * DashboardObserver adds the sections according to the login state. DashboardViewModel is
 * activity-scoped, so its login, markets and cancel results are shared with other fragments of the
 * same activity. Every markets emission rebinds all sections, and cancel outcomes are handed back
 * to the view model. The companion's static helpers fill a MarketListAdapter with all, rising or
 * falling markets and optionally sort them.
 */
package io.nordadex.stadroid.dashboard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AllMarketBinding
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.market.presentation.marketlist.MarketList
import io.nordadex.stadroid.util.ShowAssetToggleManager
import javax.inject.Inject
import app.market.list.ChangeAscComparator
import app.market.list.ChangeDescComparator
import app.market.list.MarketListAdapter
import app.myorders.tasks.OrdersAdapter
import app.market.list.ReversedMarketVolumeComparator

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {
    /**
     * Activity scope, unlike allMarketViewModel below, which lives and dies with this fragment.
     */
    val dashboardViewModel: DashboardViewModel by activityViewModels()
    lateinit var dashboardHeaderFragment: DashboardHeaderFragment
    val allMarketViewModel: AllMarketViewModel by viewModels()

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager
    @JvmField val viewCache = LinkedHashMap<Int, View>()

    lateinit var myOrdersAdapter: OrdersAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(showAssetToggleManager)

        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // resizing itself on updates.
        view.findViewById<RecyclerView>(R.id.super_rv).setHasFixedSize(true)
        // Starts with no sections; the login observer adds them.
        val superAdapter = ConcatAdapter()
        view.findViewById<RecyclerView>(R.id.super_rv).adapter = superAdapter
        // With no item animator, the full rebind on each markets update redraws rows without
        // change animations.
        view.findViewById<RecyclerView>(R.id.super_rv).itemAnimator = null
        // The sections (header, then orders and balances or the market list) follow the login state
        dashboardViewModel.isLoggedIn.observe(viewLifecycleOwner, app.observers2.DashboardObserver(this, superAdapter, view, 0))

        // The value is unused; notifying the ConcatAdapter rebinds every section, not just the
        // market list.
        dashboardViewModel.marketsResult.observe(viewLifecycleOwner) {
            superAdapter.notifyDataSetChanged()
        }

        // Each outcome, whatever its value, makes the view model handle the cancel result.
        dashboardViewModel.cancelOrderOutcome.observe(viewLifecycleOwner) {
            dashboardViewModel.observeCancelResult()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The header sits in a row of the list: it leaves with the view (kept, coming back to the tab would bring it
        // back before the list has a row to hold it); the next view attaches a new one
        childFragmentManager.findFragmentByTag("DashboardHeaderFragment")?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Hides the tab's state view and shows every market unfiltered; when sorting is requested
         * it uses ReversedMarketVolumeComparator.
         */
        @JvmStatic fun submitAllMarkets(
            binding: AllMarketBinding,
            adapter: MarketListAdapter,
            markets: List<MarketList>,
            shouldSort: Boolean,
        ) {
            binding.viewPagerStateView.visibility = View.GONE
            val displayingMarkets = markets
            adapter.setMarkets(displayingMarkets)

            if (shouldSort) {
                adapter.sortMarkets(ReversedMarketVolumeComparator())
            }
        }

        @JvmStatic fun submitRisingMarkets(
            binding: AllMarketBinding,
            adapter: MarketListAdapter,
            markets: List<MarketList>,
            shouldSort: Boolean,
        ) {
            binding.viewPagerStateView.visibility = View.GONE
            // Strictly higher close than open: open 10 and close 12 is kept, while open 10 and
            // close 10 falls in neither the rising nor the falling tab.
            val displayingMarkets =
                markets.filter { it.marketStatus.close > it.marketStatus.open }
            adapter.setMarkets(displayingMarkets)
            if (shouldSort) {
                adapter.sortMarkets(ChangeDescComparator())
            }
        }

        @JvmStatic fun submitFallingMarkets(
            binding: AllMarketBinding,
            adapter: MarketListAdapter,
            markets: List<MarketList>,
            shouldSort: Boolean,
        ) {
            binding.viewPagerStateView.visibility = View.GONE
            val displayingMarkets =
                markets.filter { it.marketStatus.open > it.marketStatus.close }
            adapter.setMarkets(displayingMarkets)
            if (shouldSort) {
                // Sorting happens after setMarkets, so it orders the list just submitted.
                adapter.sortMarkets(ChangeAscComparator())
            }
        }
    }
}
