/*
 * Shows up to three market cards on one page, each driven by a name read from the arguments
 * first_market_name, second_market_name and third_market_name. For every name present it launches
 * a load in the fragment-scoped TripleMarketViewModel, observes that slot's market, chart and
 * ticker LiveData, fetches a chart image from the API into the card's line_chart view and sets a
 * click listener on the card. A missing name leaves its card without data or listener.
 */
package io.nordadex.stadroid.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import coil.load
import dashboard.ChartObserver
import dashboard.LoadFirstMarketBlock
import dashboard.LoadSecondMarketBlock
import dashboard.LoadThirdMarketBlock
import dashboard.MarketClickListener
import dashboard.MarketObserver
import dashboard.TripleMarketViewModel
import images.imageLoader
import io.nordadex.stadroid.R
import kotlinx.coroutines.launch

class TripleMarketFragment : Fragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Scoped to this page, so each pager page keeps its own first, second and third market slots.
     */
    lateinit var tripleMarketViewModel: TripleMarketViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain market_1, market_2 and market_3 cards, each with a line_chart
        // child, because onViewCreated looks them up by these ids.
        return inflater.inflate(R.layout.fragment_triple_market, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tripleMarketViewModel = ViewModelProvider(this).get(TripleMarketViewModel::class.java)
        // Set market info the each card
        arguments?.getString("first_market_name")?.also { name ->

            tripleMarketViewModel.viewModelScope.launch(block = LoadFirstMarketBlock(tripleMarketViewModel, name, null))

            // Card market_1 pairs with the first slot; the integer arguments given to the
            // observers, the chart observer and the click listener differ per card and must stay
            // with that card when cards are reordered.
            tripleMarketViewModel.firstMarket.observe(viewLifecycleOwner, MarketObserver(this, 4))
            val chartObserver = ChartObserver(name, this, 2)
            tripleMarketViewModel.firstMarketChart.observe(viewLifecycleOwner, chartObserver)
            // this.view is already set here since onViewCreated runs after onCreateView returned
            // it; the image is requested right away as well as through the chart observer.
            loadChart(this.view?.findViewById<View?>(R.id.market_1)?.findViewById(R.id.line_chart), name)

            tripleMarketViewModel.firstMarketTicker.observe(viewLifecycleOwner, MarketObserver(this, 5))
            this.view?.findViewById<View>(R.id.market_1)?.setOnClickListener(MarketClickListener(this, name, 2))
        }
        // The second card follows the same steps, wired to the second slot and market_2.
        arguments?.getString("second_market_name")?.also { name ->

            tripleMarketViewModel.viewModelScope.launch(block = LoadSecondMarketBlock(tripleMarketViewModel, name, null))

            tripleMarketViewModel.secondMarket.observe(viewLifecycleOwner, MarketObserver(this, 2))
            val chartObserver = ChartObserver(name, this, 1)
            tripleMarketViewModel.secondMarketChart.observe(viewLifecycleOwner, chartObserver)
            loadChart(this.view?.findViewById<View?>(R.id.market_2)?.findViewById(R.id.line_chart), name)

            tripleMarketViewModel.secondMarketTicker.observe(viewLifecycleOwner, MarketObserver(this, 3))
            this.view?.findViewById<View>(R.id.market_2)?.setOnClickListener(MarketClickListener(this, name, 1))
        }
        // The third card uses the third slot and market_3.
        arguments?.getString("third_market_name")?.also { name ->

            tripleMarketViewModel.viewModelScope.launch(block = LoadThirdMarketBlock(tripleMarketViewModel, name, null))

            tripleMarketViewModel.thirdMarket.observe(viewLifecycleOwner, MarketObserver(this, 0))
            val chartObserver = ChartObserver(name, this, 0)
            tripleMarketViewModel.thirdMarketChart.observe(viewLifecycleOwner, chartObserver)
            loadChart(this.view?.findViewById<View?>(R.id.market_3)?.findViewById(R.id.line_chart), name)

            tripleMarketViewModel.thirdMarketTicker.observe(viewLifecycleOwner, MarketObserver(this, 1))
            this.view?.findViewById<View>(R.id.market_3)?.setOnClickListener(MarketClickListener(this, name, 0))
        }
    }

    /**
     * Appends the name as the market_name query parameter to the API base URL, so ETH gives
     * baseUrl followed by chart?market_name=ETH, and loads it through Coil with the shared
     * imageLoader; a null view skips the request.
     */
    fun loadChart(view: ImageView?, name: String) {
        val url = ApiConfig.baseUrl + "chart?market_name=$name"
        view?.load(url, imageLoader)
    }
}
