package interval

import android.content.Context

/**
 * Candle intervals of the market chart; time is the KLINE interval in seconds.
 */
enum class ChartInterval(val time: Int, private val title: String) {
    OneMinute(60, "1m"), FiveMinutes(300, "5m"), FifteenMinutes(900, "15m"), ThirtyMinutes(1800, "30m"),
    OneHour(3600, "1h"), FourHours(14400, "4h"), OneDay(86400, "1D"), OneWeek(604800, "1W");

    fun getTitle(context: Context): String = title
}
