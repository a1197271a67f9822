/*
 * Shows the candlestick chart: the chart is put into a loading state, then the deals flow from the
 * shared MarketViewModel is collected through the view lifecycle into ChartDataCoroutine. Three
 * label LiveData feed observers that are given the root view, and a touch listener keeps its state
 * in Ref holders. The companion holds the sub-chart indicator names and a process-wide set of the
 * ones in use.
 */
package io.nordadex.stadroid.market.presentation.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.LongRef
import app.authentication.register.ButtonStateObserver
import chart.ChartDataCoroutine
import chart.ChartTouchListener
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartView
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.CallbackRouter
import flows.collectLatestFragmentLifecycleFlow
import observers.ObserverDispatcher
import io.nordadex.stadroid.market.presentation.MarketViewModel

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class MarketCandlestickFragment : Hilt_MarketCandlestickFragment() {

    /**
     * Cleared in onDestroyView, so no View outlives the fragment's view.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_market_candlestick, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is shown before collection starts, so the chart never appears empty.
        view.findViewById<KLineChartView>(R.id.chart).justShowLoading()
        collectLatestFragmentLifecycleFlow(this, viewModel.marketDealsFlow, ChartDataCoroutine(this, view, null))

        viewModel.labelPrimary.observe(viewLifecycleOwner, ObserverDispatcher(view, 6))

        viewModel.labelSecondary.observe(viewLifecycleOwner, CallbackRouter(view, 10))
        viewModel.labelTertiary.observe(viewLifecycleOwner, ButtonStateObserver(view, 2))

        // touch state shared with the chart's touch listener
        val firstTouchState = FloatRef()
        val secondTouchState = FloatRef()
        // These mutable boxes let the listener keep values across touch events; new boxes are
        // created with each view, so the state resets when the view is recreated.
        val thirdTouchState = LongRef()
        view.findViewById<KLineChartView>(R.id.chart).setOnTouchListener(
            ChartTouchListener(firstTouchState, secondTouchState, thirdTouchState)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    companion object {
        /**
         * LandscapeChartFragment passes positions in this list to its click listeners, so the
         * order matters.
         */
        val INDICATORS = listOf("MACD", "KDJ", "RSI", "WR")

        // Names of the indicators drawn now.
        val selectedIndicators = mutableSetOf<String>()
    }
}
