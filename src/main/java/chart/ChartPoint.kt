package chart

import io.nordadex.stadroid.market.data.model.Kline

/**
 * The candle the user touches on the market chart, with its index.
 */
data class ChartPoint(val index: Int, val kline: Kline)
