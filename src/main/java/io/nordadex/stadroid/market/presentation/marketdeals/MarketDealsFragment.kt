package io.nordadex.stadroid.market.presentation.marketdeals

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
import io.nordadex.stadroid.data.Result
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketDeal
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.MarketViewModel
import views.ViewUtils

@AndroidEntryPoint
class MarketDealsFragment : Hilt_MarketDealsFragment() {

    /**
     * Shared with every fragment in the R.id.marketDetail navigation graph, so currentMarket and
     * the deal streams are the ones the rest of that screen uses.
     */
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    lateinit var adapter: MarketDealsAdapter

    /**
     * Unsubscribes before the superclass detaches, while the view model is still reachable.
     */
    override fun onDetach() {
        viewModel.unsubscribeDeals()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        view?.requestLayout()

        // A new observer is registered on every resume. Whenever resultState reports success,
        // deals are re-subscribed for the current market. currentMarket must be set by then or the
        // !! throws.
        Application.instance!!.resultState.observe(viewLifecycleOwner) { success ->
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

        // currentMarket must already hold a value when the view is created; the adapter is bound
        // to this market for the life of the view.
        val market = viewModel.currentMarket.value!!
        adapter = MarketDealsAdapter(
            market, arrayListOf(),
            CurrencyLookupFunction(viewModel.useCurrencyUseCase),
            DealPriceObserver(this)
        )
        val recyclerView = view.findViewById<RecyclerView>(R.id.marketDealsRecyclerView)
        recyclerView.adapter = adapter
        // Each successful market load re-subscribes deals by the market's symbol.
        viewModel.market.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                onLoadMarketSuccess(it.data)
            }
        }

        viewModel.marketDeals.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    onLoadDealsSuccess(it.data)
                    ViewUtils.showLoading(
                        false,
                        view,
                        R.id.loadingDataView,
                        R.id.marketDealsRecyclerView
                    )
                }
                is Result.Loading -> {
                    ViewUtils.showLoading(
                        true,
                        view,
                        R.id.loadingDataView,
                        R.id.marketDealsRecyclerView
                    )
                }
                is Result.Error -> {
                    ViewUtils.showLoading(
                        false, view,
                        R.id.loadingDataView,
                        R.id.marketDealsRecyclerView
                    )
                }
            }
        }

        // Deals on this stream carry their own symbol and are filtered in onLoadNewDeal. Deals on
        // marketDealsThird are added with no check.
        viewModel.marketDealsSecond.observe(viewLifecycleOwner) {
            onLoadNewDeal(it.symbol, it.deal)
        }

        viewModel.marketDealsThird.observe(viewLifecycleOwner) { deal ->
            adapter.addItem(deal)
        }
    }

    private fun onLoadMarketSuccess(market: Pair<Market, MarketStatus>) {
        viewModel.subscribeDeals(market.first.symbol)
    }

    private fun onLoadDealsSuccess(deals: List<MarketDeal>) {
        adapter.setItems(deals)
    }

    private fun onLoadNewDeal(symbol: String, marketDeal: MarketDeal) {
        // Drops deals for a market other than the current one, such as ones arriving after the
        // user switches markets.
        if (viewModel.currentMarket.value == symbol) {
            adapter.addItem(marketDeal)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_market_deals_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
