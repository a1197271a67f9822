/*
 * Shows the candlestick chart bound to the activity-scoped MarketViewModel. Kline data goes to a
 * DataObserver. Three indicator streams go to IndicatorViewObservers numbered 1 to 3. Chart
 * touches go to a ChartTouchListener holding its own touch and scale state.
 */
package io.nordadex.stadroid.market.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import chartviews.ChartTouchListener
import com.github.fujianlian.klinechart.KLineChartView
import holders.ScaleState
import holders.TouchState
import io.nordadex.stadroid.R
import observers.DataObserver
import observers.IndicatorViewObserver
import io.nordadex.stadroid.market.presentation.MarketViewModel

class MarketCandlestickFragment : Fragment() {
    lateinit var viewModel: MarketViewModel

    companion object {
        /**
         * A shared, mutable list. LandscapeChartFragment builds one sub-chart label per entry, in
         * this order, and passes the entry's index to its click listener.
         */
        val indicatorNames =
            mutableListOf("MACD", "KDJ", "RSI", "WR")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_market_candlestick, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())[MarketViewModel::class.java]

        view.findViewById<KLineChartView>(R.id.chart).L()
        viewModel.klineData.observe(viewLifecycleOwner, DataObserver(this, view))

        // The number tells each observer which of the three indicator streams it is showing.
        viewModel.indicatorOne.observe(viewLifecycleOwner, IndicatorViewObserver(view, 1))
        viewModel.indicatorTwo.observe(viewLifecycleOwner, IndicatorViewObserver(view, 2))
        viewModel.indicatorThree.observe(viewLifecycleOwner, IndicatorViewObserver(view, 3))

        // These holders are created anew for every view, so touch and scale state do not carry
        // over when the view is recreated.
        val lastTouch = TouchState()
        val lastMotionTouch = TouchState()
        val scaleState = ScaleState()
        view.findViewById<KLineChartView>(R.id.chart).setOnTouchListener(
            ChartTouchListener(lastTouch, lastMotionTouch, scaleState, 1000))
    }
}
