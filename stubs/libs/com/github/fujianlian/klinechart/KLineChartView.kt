// Stand-in for KLineChart (com.github.fujianlian, candlestick renderer, not served): a view that keeps the
// settings, the adapter and the loading state it is handed so they can be read; it draws the candles (in the
// positive/negative colours when set, else green/red) and, of the main chart's indicators, the EMA lines (computed
// here, as the app hands no values for them) or the BOLL band the app computed for the candles, when that is the
// main draw type.
package com.github.fujianlian.klinechart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout

class KLineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val settings = LinkedHashMap<String, Any?>()
    var adapter: KLineChartAdapter? = null; private set
    var isLoading = false; private set
    private val onDataChanged = Runnable { invalidate() }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private val candlePaint = Paint().apply { strokeWidth = 2f }

    init { setWillNotDraw(false) }

    /** The EMA lines of the closes (periods 5, 10 and 20, as the MA lines) while EMA is the main draw type. */
    fun emaLines(): List<FloatArray> {
        val closes = adapter?.datas?.map { it.Close }.orEmpty()
        if (settings["mainDrawType"] != com.github.fujianlian.klinechart.draw.Status.EMA || closes.isEmpty()) return emptyList()
        return listOf(5, 10, 20).map { n -> FloatArray(closes.size).also { e -> closes.forEachIndexed { i, c -> e[i] = if (i == 0) c else (c * 2 + e[i - 1] * (n - 1)) / (n + 1) } } }
    }

    /** The BOLL band the app computed for the candles (upper, middle, lower; from the first candle it has one for) while BOLL is the main draw type. */
    fun bollLines(): List<FloatArray> {
        val band = adapter?.datas?.dropWhile { it.mb == 0f }.orEmpty()
        if (settings["mainDrawType"] != com.github.fujianlian.klinechart.draw.Status.BOLL || band.isEmpty()) return emptyList()
        return listOf(band.map { it.up }, band.map { it.mb }, band.map { it.dn }).map { it.toFloatArray() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val candles = adapter?.datas?.takeIf { it.isNotEmpty() && width > 0 } ?: return
        val lines = emaLines() + bollLines()
        val high = (candles.map { it.High } + lines.flatMap { it.asList() }).max(); val low = (candles.map { it.Low } + lines.flatMap { it.asList() }).min()
        val dx = width.toFloat() / candles.size; val dy = if (high > low) height / (high - low) else 0f
        candles.forEachIndexed { i, k ->
            val up = k.Close >= k.Open; val x = dx * (i + 0.5f)
            candlePaint.color = (settings[if (up) "positiveColor" else "negativeColor"] as? Int) ?: if (up) Color.GREEN else Color.RED
            canvas.drawLine(x, (high - k.High) * dy, x, (high - k.Low) * dy, candlePaint)
            canvas.drawRect(x - dx * 0.35f, (high - maxOf(k.Open, k.Close)) * dy, x + dx * 0.35f, (high - minOf(k.Open, k.Close)) * dy + 1f, candlePaint)
        }
        (settings["textColor"] as? Int)?.let { linePaint.color = it }
        lines.forEach { e -> canvas.drawPath(Path().apply { e.forEachIndexed { i, v -> val x = dx * (candles.size - e.size + i + 0.5f); val y = (high - v) * dy; if (i == 0) moveTo(x, y) else lineTo(x, y) } }, linePaint) }
    }

    fun setAdapter(adapter: KLineChartAdapter?) {
        this.adapter?.unregisterDataSetObserver(onDataChanged)
        this.adapter = adapter
        adapter?.registerDataSetObserver(onDataChanged)
        invalidate()
    }
    fun justShowLoading() { isLoading = true; invalidate() }
    fun hideLoading() { isLoading = false; invalidate() }
    fun setChildDraw(position: Int) { settings["childDraw"] = position; invalidate() }
    fun hideChildDraw() { settings.remove("childDraw"); invalidate() }
    fun hideSelectData() { invalidate() }
    fun setMainDrawLine(line: Boolean) { settings["mainDrawLine"] = line; invalidate() }
    fun setGridRows(rows: Int) { settings["gridRows"] = rows }
    fun setGridColumns(columns: Int) { settings["gridColumns"] = columns }
    fun setSelectorOpenTitle(title: String) { settings["openTitle"] = title }
    fun setSelectorCloseTitle(title: String) { settings["closeTitle"] = title }
    fun setSelectorHighTitle(title: String) { settings["highTitle"] = title }
    fun setSelectorLowTitle(title: String) { settings["lowTitle"] = title }
    fun setSelectorTimeTitle(title: String) { settings["timeTitle"] = title }
    fun setTypeface(typeface: Typeface?) { settings["typeface"] = typeface }
    fun setCandleWidth(width: Float) { settings["candleWidth"] = width }
    fun setDateTimeFormatter(formatter: com.github.fujianlian.klinechart.formatter.IDateTimeFormatter?) { settings["dateTimeFormatter"] = formatter }
    fun setGridLineColor(color: Int) { settings["gridLineColor"] = color }
    fun setPositiveColor(color: Int) { settings["positiveColor"] = color }
    fun setNegativeColor(color: Int) { settings["negativeColor"] = color }
    fun setSelectedXLineColor(color: Int) { settings["selectedXLineColor"] = color }
    fun setSelectedYLineColor(color: Int) { settings["selectedYLineColor"] = color }
    fun setSelectorBackgroundColor(color: Int) { settings["selectorBackgroundColor"] = color }
    fun setSelectPointColor(color: Int) { settings["selectPointColor"] = color }
    fun setSelectorFrameColor(color: Int) { settings["selectorFrameColor"] = color }
    fun setTextColor(color: Int) { settings["textColor"] = color }
    fun changeMainDrawType(status: com.github.fujianlian.klinechart.draw.Status?) {
        if (settings["mainDrawType"] != status) { settings["mainDrawType"] = status; invalidate() }
    }
}
