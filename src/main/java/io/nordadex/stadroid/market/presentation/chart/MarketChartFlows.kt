package io.nordadex.stadroid.market.presentation.chart

import io.nordadex.stadroid.market.presentation.MarketViewModel

/** The klines of the selected market and interval, as the candlestick screen collects them. */
val MarketViewModel.marketDealsFlow get() = kline
