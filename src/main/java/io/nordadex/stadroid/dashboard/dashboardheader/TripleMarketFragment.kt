/*
 * Shows up to three market tiles in a dashboard header, each set up from a market name passed in
 * the fragment arguments. For each name present, onViewCreated asks TripleMarketViewModel to start
 * fetching that market's status. It then loads a chart image into the tile's line_chart view
 * through loadChart, observes the matching status LiveData for the view's lifetime, and attaches a
 * click listener to the tile. The three blocks do not depend on each other, so any subset of tiles
 * can be configured.
 */
package io.nordadex.stadroid.dashboard.dashboardheader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.di3.AppUrls
import coil.ImageLoader
import coil.load
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.market.data.model.MarketStatus
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class TripleMarketFragment : Hilt_TripleMarketFragment() {

    @Inject
    lateinit var marketChartImageLoader: ImageLoader

    /**
     * The ViewModel is scoped to this fragment and survives configuration changes, but
     * onViewCreated still calls the init methods on every new view, which launches fresh requests.
     */
    val viewModel: TripleMarketViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_triple_market, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null argument skips the whole block, leaving that tile with no chart,
        // observer or click listener.
        val market1Name = arguments?.getString("first_market_name")
        // The observer below is registered on whatever LiveData firstMarketStatus holds at that
        // moment, right after initFirstMarket has launched its request.
        market1Name?.let { marketName ->
            viewModel.initFirstMarket(marketName)
            // this.view is the same view passed in. With the safe-call chain, a missing tile or
            // chart id yields null, and loadChart then does nothing.
            val marketView1 = this.view?.findViewById<View>(R.id.market_1)
            // Load the chart image using Coil.
            val imageView1 = marketView1?.findViewById<ImageView>(R.id.line_chart)

            loadChart(imageView1, marketName)
            // Observe the market status.
            viewModel.firstMarketStatus.observe(viewLifecycleOwner, app.observers.UiStateObserver(this, marketName, 0))
            // Set click action for the first market.
            this.view?.findViewById<View>(R.id.market_1)?.setOnClickListener(app.ui.clicks.ClickHandler(this, marketName, 1))
        }
        // The same steps as the first tile, bound to the second tile's view, LiveData and argument
        // key.
        val market2Name = arguments?.getString("second_market_name")
        market2Name?.let { marketName ->
            viewModel.initSecondMarket(marketName)
            val marketView2 = this.view?.findViewById<View>(R.id.market_2)
            // Load the chart image using Coil.
            val imageView2 = marketView2?.findViewById<ImageView>(R.id.line_chart)

            loadChart(imageView2, marketName)
            // Observe the market status.
            viewModel.secondMarketStatus.observe(viewLifecycleOwner, app.observers.ResultObserver2(this, marketName, 0))
            // Set click action for the second market.
            this.view?.findViewById<View>(R.id.market_2)?.setOnClickListener(app.click.ClickDispatcher(this, marketName, 1))
        }

        val market3Name = arguments?.getString("third_market_name")
        market3Name?.let { marketName ->
            viewModel.initThirdMarket(marketName)
            val marketView3 = this.view?.findViewById<View>(R.id.market_3)
            // Load the chart image using Coil.
            val imageView3 = marketView3?.findViewById<ImageView>(R.id.line_chart)

            loadChart(imageView3, marketName)
            // Observe the market status.
            viewModel.thirdMarketStatus.observe(viewLifecycleOwner, app.observers.DispatchObserver(this, marketName, 0))
            // Set click action for the third market.
            this.view?.findViewById<View>(R.id.market_3)?.setOnClickListener(im.crisp.client.internal.listener.ClickHandler(this, marketName, 2))
        }
    }

    fun loadChart(view: ImageView?, marketName: String) {
        // apiPath is joined directly to "chart", so it must end with a path separator. The market
        // name is inserted unencoded, so BTC_USDT gives apiPath followed by
        // "chart?market_name=BTC_USDT".
        val chartUrl = "${AppUrls.apiPath}chart?market_name=${marketName}"
        // Uses the injected loader rather than Coil's default one, and a null view skips the
        // request.
        view?.load(chartUrl, marketChartImageLoader)
    }

    companion object {
    }
}
