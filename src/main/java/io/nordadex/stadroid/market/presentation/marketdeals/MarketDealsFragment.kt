/*
 * Shows the live list of trades for the market held by MarketViewModel. onViewCreated builds the
 * adapter from the current market and observes four streams: the market, which sets the price step
 * and subscribes to deals; two lists that replace the rows; and a list of single new deals added
 * on top. The deal subscription is renewed in onResume whenever resultState reports success, and
 * it is dropped in onDetach.
 */
package io.nordadex.stadroid.market.presentation.marketdeals

import io.nordadex.stadroid.wallet.data.model.Currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.market.CurrencyLookupFunction
import app.market.DealPriceObserver
import app.market.MarketDealsAdapter
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketDeal
import io.nordadex.stadroid.market.presentation.MarketViewModel
import views.ViewUtils

@AndroidEntryPoint
class MarketDealsFragment : Hilt_MarketDealsFragment() {

    /**
     * Scoped to the marketDetail navigation graph, so every fragment in that graph shares this
     * instance and its deal subscription.
     */
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    lateinit var adapter: MarketDealsAdapter

    override fun onDetach() {
        // Stops the deal subscription before detaching, so no further updates reach this fragment.
        viewModel.unsubscribeDeals()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        view?.requestLayout()

        // Removes any observer left by an earlier resume, so this owner keeps exactly one. Each
        // success then subscribes again for currentMarket, which must hold a value or the !!
        // throws.
        Application.instance!!.resultState.removeObservers(viewLifecycleOwner)
        Application.instance!!.resultState.observe(viewLifecycleOwner) { (success, _) ->
            if (success) viewModel.subscribeDeals(
                viewModel.currentMarket.value!!
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val marketDealsRecyclerView =
            view.findViewById<RecyclerView>(R.id.marketDealsRecyclerView)
        ViewUtils.configureRecyclerView(marketDealsRecyclerView)

        // XXX: disable change animation
        view.findViewById<RecyclerView>(R.id.marketDealsRecyclerView).itemAnimator =
            null

        // currentMarket must already be set when the view is created; a null value throws here.
        val market = viewModel.currentMarket.value!!
        // The adapter starts with an empty list, and the observers below fill it.
        adapter = MarketDealsAdapter(
            market, arrayListOf(),
            @Suppress("UNCHECKED_CAST") (CurrencyLookupFunction(viewModel.useCurrencyUseCase) as (String) -> Currency),
            DealPriceObserver(this)
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.marketDealsRecyclerView)
        recyclerView.adapter = adapter
        // Each non-null market sets the rows' price step and subscribes to its deals; null values
        // are skipped.
        viewModel.market.observe(viewLifecycleOwner) {
            if (it != null) {
                onLoadMarketSuccess(it)
            }
        }

        // The websocket's "init" list replaces the rows and ends the loading state; "update"
        // replaces them too and "insert" puts the new deals on top.
        viewModel.marketDeals.observe(viewLifecycleOwner) {
            onLoadDealsSuccess(it)
            ViewUtils.hideLoading(view.findViewById(R.id.loadingDataView))
            ViewUtils.show(view.findViewById(R.id.marketDealsRecyclerView))
        }

        // Replaces the rows like marketDeals but leaves the loading view as it is.
        viewModel.marketDealsSecond.observe(viewLifecycleOwner) {
            adapter.updateItems(it, true)
        }

        // Each deal is inserted at index 0 in list order, so the last one ends on top: receiving
        // [A, B] over rows [C] gives B, A, C.
        viewModel.marketDealsThird.observe(viewLifecycleOwner) { deals ->
            deals.forEach { onLoadNewDeal(viewModel.currentMarket.value, it) }
        }
    }

    private fun onLoadMarketSuccess(market: Market) {
        adapter.priceStep = market.priceStep  // the rows' prices go to the market's step, as the older copy sets it
        viewModel.subscribeDeals(market.name)
    }

    private fun onLoadDealsSuccess(deals: List<MarketDeal>) {
        adapter.updateItems(deals, true)
    }

    private fun onLoadNewDeal(symbol: String, marketDeal: MarketDeal) {
        // Deals of a market the user switched away from do not come here: MarketDealsFetch's
        // collector for that market is cancelled on the switch.
        if (viewModel.currentMarket.value == symbol) {
            // Inserting at 0 and notifying only that position binds just the new row, with no
            // redraw of the whole list.
            adapter.deals.add(0, marketDeal)
            adapter.notifyItemInserted(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_market_deals_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
