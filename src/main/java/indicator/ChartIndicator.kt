package indicator

/**
 * Indicators the candle chart can draw; NONE draws none.
 */
enum class ChartIndicator { NONE, MA, EMA, BOLL, MACD, KDJ, RSI, WR }
