/*
 * Shows a list of markets under three tabs (all, gainers, losers), fed by a MediatorLiveData that
 * merges the view model's markets, assets and tickers with the catalog's coins and pairs. The
 * mediator hands nothing to the adapter until coins and pairs are non-empty and a ticker value has
 * arrived; after that each emission rebuilds marketItems as markets plus assets and redraws the
 * selected tab. Tab changes and closing the search panel reuse the same companion filters with
 * animation, while the volumes observer refreshes the unfiltered list only on the first tab.
 * onCreateView must run first, since onViewCreated reads the view model it sets.
 */
package io.nordadex.stadroid.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel

import catalog.CryptocurrencyCatalog

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout

import databinding.FragmentAllMarketsBinding

import helpers.ContextHelper

import io.nordadex.stadroid.R

import marketlist.AllMarketsOrder
import marketlist.GainersOrder
import marketlist.LosersOrder
import marketlist.MarketAdapter
import marketlist.MarketItem
import marketlist.MarketItemAnimator

import repository.MarketRepository

import shimmer.showShimmer

class AllMarketsFragment : Fragment() {
    lateinit var viewModel: AllMarketViewModel

    /**
     * Markets plus assets from the last mediator update that passed the gate; null until then, and
     * read as an empty list by the tab and search handlers.
     */
    var marketItems: List<MarketItem>? = null
    lateinit var adapter: MarketAdapter

    lateinit var contextHelper: ContextHelper

    /**
     * Written by the tab listener and read by the mediator observer to choose which filter to
     * redraw; starts on defaultIndex, the all-markets tab.
     */
    private var selectedTabIndex = defaultIndex

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel =
            ViewModelProvider(this).get(AllMarketViewModel::class.java)
        val binding: FragmentAllMarketsBinding = FragmentAllMarketsBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val marketTabs = view.findViewById<TabLayout>(R.id.market_tabs)
        // Only onTabSelected acts, so tapping the current tab again does nothing; position 0 shows
        // all, 1 gainers, 2 losers, and any other position is ignored.
        marketTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                when (selectedTabIndex) {
                    defaultIndex -> {
                        showAll(this@AllMarketsFragment, marketItems ?: listOf(), true)
                    }
                    1 -> {
                        showGainers(this@AllMarketsFragment, marketItems ?: listOf(), true)
                    }
                    2 -> {
                        showLosers(this@AllMarketsFragment, marketItems ?: listOf(), true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The adapter must be set before any handler below calls showAll, showGainers or
        // showLosers, since each writes to fragment.adapter.
        adapter = MarketAdapter(requireContext(), false, false)
        adapter.setEditMode(false)
        view.findViewById<RecyclerView>(R.id.markets_list).apply {
            adapter = this@AllMarketsFragment.adapter
            itemAnimator = MarketItemAnimator()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.markets_list)

        // The mediator below subscribes to whatever these properties hold when addSource runs, so
        // these assignments must stay above it.
        viewModel.markets = MarketRepository.loadMarkets()
        viewModel.assets = MarketRepository.loadAssets()

        recyclerView.showShimmer()

        // Latest value of each source, kept across emissions because each mediator event carries
        // only the one source that changed; a value that is not a list becomes an empty list.
        var markets = listOf<MarketItem>()
        var assets = listOf<MarketItem>()
        var coins = listOf<Any?>()
        var pairs = listOf<Any?>()

        // Each source tags its value so the observer knows which one changed
        val mediator = MediatorLiveData<Pair<Int, Any?>>()
        mediator.addSource(viewModel.markets) { mediator.value = 0 to it }
        // Only checked for null by the gate below; its contents are not read here.
        var tickers: Any? = null
        mediator.addSource(viewModel.assets) { mediator.value = 1 to it }
        mediator.addSource(CryptocurrencyCatalog.coins()) { mediator.value = 2 to it }
        mediator.addSource(CryptocurrencyCatalog.pairs()) { mediator.value = 3 to it }
        mediator.addSource(viewModel.tickers) { mediator.value = 4 to it }
        mediator.observe(viewLifecycleOwner) { (source, data) ->
            @Suppress("UNCHECKED_CAST")
            when (source) {
                0 -> markets = data as? List<MarketItem> ?: listOf()
                1 -> assets = data as? List<MarketItem> ?: listOf()
                2 -> coins = data as? List<Any?> ?: listOf()
                3 -> pairs = data as? List<Any?> ?: listOf()
                4 -> tickers = data
            }
            // Gate: if pairs has emitted but coins is still empty, the value is stored and nothing
            // is drawn; once it opens, markets or assets that have not yet emitted count as empty.
            // Redraws pass false, so no ordering is applied, and the list jumps back to the top.
            if (coins.isNotEmpty() && pairs.isNotEmpty() && tickers != null) {
                marketItems = markets + assets
                when (selectedTabIndex) {
                    defaultIndex -> {
                        showAll(this, marketItems ?: listOf(), false)
                    }
                    1 -> {
                        showGainers(this, marketItems ?: listOf(), false)
                    }
                    2 -> {
                        showLosers(this, marketItems ?: listOf(), false)
                    }
                }
                recyclerView.scrollToPosition(0)
            }
        }

        // Sends the tapped item to the market details destination under the "market_item" key.
        adapter.onItemClick = { marketItem ->
            findNavController().navigate(
                R.id.action_allMarketsFragment_to_marketDetailsActivity,
                bundleOf("market_item" to marketItem)
            )
        }

        // On each volumes emission the full list is set again without reordering, and only while
        // the first tab is selected; the gainers and losers tabs keep their filtered view.
        viewModel.volumes.observe(viewLifecycleOwner) {
            if (requireView().findViewById<TabLayout>(R.id.market_tabs).selectedTabPosition == defaultIndex) {
                adapter.setItems(marketItems ?: listOf())
            }
        }

        view.findViewById<ImageButton>(R.id.action_search)?.setOnClickListener {
            // open search view
            view.findViewById<ImageButton>(R.id.action_search).visibility = View.INVISIBLE
            view.findViewById<MaterialCardView>(R.id.card_search_view).visibility = View.VISIBLE
        }

        view.findViewById<MaterialButton>(R.id.dismiss_search)?.setOnClickListener {
            // close search view
            view.findViewById<ImageButton>(R.id.action_search).visibility = View.VISIBLE
            view.findViewById<MaterialCardView>(R.id.card_search_view).visibility = View.INVISIBLE

            // set text value to empty
            view.findViewById<EditText>(R.id.search_view).text.clear()
            // The focused view's window token may be null when nothing has focus.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.findFocus()?.windowToken, 0)

            // After clearing the query the current tab is redrawn with its ordering, the same as a
            // tab change.
            when (view.findViewById<TabLayout>(R.id.market_tabs).selectedTabPosition) {
                defaultIndex -> {
                    showAll(this@AllMarketsFragment, marketItems ?: listOf(), true)
                }
                1 -> {
                    showGainers(this@AllMarketsFragment, marketItems ?: listOf(), true)
                }
                2 -> {
                    showLosers(this@AllMarketsFragment, marketItems ?: listOf(), true)
                }
            }
        }

        contextHelper = ContextHelper(requireContext())
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Keeps items whose ticker close is above open, e.g. open 10 and close 12; GainersOrder is
         * applied only when shouldAnimate is true.
         */
        fun showGainers(
            fragment: AllMarketsFragment,
            items: List<MarketItem>,
            shouldAnimate: Boolean,
        ) {
            fragment.adapter.setItems(
                items.filter {
                    it.ticker.close > it.ticker.open
                }
            )

            if (shouldAnimate) fragment.adapter.applyOrder(GainersOrder())
        }

        /**
         * Keeps items whose open is above close, e.g. open 12 and close 10. An item with open
         * equal to close, both 12, appears in neither gainers nor losers, only under showAll.
         */
        fun showLosers(
            fragment: AllMarketsFragment,
            items: List<MarketItem>,
            shouldAnimate: Boolean,
        ) {
            fragment.adapter.setItems(
                items.filter {
                    it.ticker.open > it.ticker.close
                }
            )

            if (shouldAnimate) fragment.adapter.applyOrder(LosersOrder())
        }

        /**
         * Passes the list unfiltered, so it is the only view that includes items with an unchanged
         * price.
         */
        fun showAll(
            fragment: AllMarketsFragment,
            items: List<MarketItem>,
            shouldAnimate: Boolean,
        ) {
            fragment.adapter.setItems(items)

            if (shouldAnimate) fragment.adapter.applyOrder(AllMarketsOrder())
        }
    }
}
