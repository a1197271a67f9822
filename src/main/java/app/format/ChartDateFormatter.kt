package app.format

import app.ui3.formatDateShort
import com.github.fujianlian.klinechart.formatter.IDateTimeFormatter
import java.util.Date

/** The candlestick chart's time labels, in the same short form as each candle's date. */
class ChartDateFormatter : IDateTimeFormatter {
    override fun format(date: Date?): String = date.formatDateShort()
}
