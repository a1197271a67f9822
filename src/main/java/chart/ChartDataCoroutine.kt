/*
 * Turns a successful kline response into chart entities, fills every indicator field on them, then
 * hands them to a new chart adapter and styles the chart view. The indicator passes run in order
 * over one shared list: close averages, MACD, Bollinger bands (which read MA20Price and so must
 * follow the averages), RSI, KDJ, Williams %R and volume averages. An HTTP error is routed by
 * whether it is unauthorized, and any other result kind does nothing. ChartDataCoroutine wraps
 * this as a suspend collector bound to one fragment and view.
 */
package chart

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.dispatch.ChartAdapterUpdate
import app.ext.backPress
import app.format.ChartDateFormatter
import app.widget.SnackbarHelper as ErrorSnackbar
import app.ui3.formatDateShort
import app.util.AppHelpers
import views.ViewInflater
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartAdapter
import com.github.fujianlian.klinechart.KLineChartView
import com.github.fujianlian.klinechart.KLineEntity
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.Kline
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Fills the candlestick chart with the loaded klines and their indicators,
 * or reports the request's error.
 */
internal fun MarketCandlestickFragment.applyChartData(view: View, result: ApiResult<ArrayList<Kline>>) {
    if (result is ApiResult.Success) {
        val modellist = result.response.map {
            // The indicators below read Open, Close, High, Low and
            // Volume.
            val entity = KLineEntity()
            // Date takes milliseconds, so the factor of 1000 treats time as seconds.
            entity.Date = Date(it.time * 1000).formatDateShort()
            entity.Open = it.o.toFloat()
            entity.Close = it.c.toFloat()
            entity.High = it.h.toFloat()
            entity.Low = it.l.toFloat()
            entity.Volume = it.volume.toFloat()
            entity
        }


        // Loading is hidden before the indicators are computed, so the spinner goes away even
        // though the data is set later.
        view.findViewById<KLineChartView>(R.id.chart).hideLoading()

        // Moving averages of the close price
        var ma5Price = 0f
        var ma10Price = 0f
        var ma20Price = 0f
        var ma30Price = 0f
        var ma60Price = 0f
        // Keeps running sums of closes. A window's first full average appears at index size-1, and
        // after that the oldest close is subtracted. Indices before that get 0. For example,
        // closes 1..5 give MA5Price = 3 at index 4.
        for (i in modellist.indices) {
            val entity = modellist[i]
            val closePrice = entity.Close
            ma5Price += closePrice
            ma10Price += closePrice
            ma20Price += closePrice
            ma30Price += closePrice
            ma60Price += closePrice
            if (i == 4) {
                entity.MA5Price = ma5Price / 5f
            } else if (i >= 5) {
                // The subtraction comes after the add, so the sum holds exactly the last five
                // closes, indices i-4 to i.
                ma5Price -= modellist[i - 5].Close
                entity.MA5Price = ma5Price / 5f
            } else {
                entity.MA5Price = 0f
            }
            if (i == 9) {
                entity.MA10Price = ma10Price / 10f
            } else if (i >= 10) {
                ma10Price -= modellist[i - 10].Close
                entity.MA10Price = ma10Price / 10f
            } else {
                entity.MA10Price = 0f
            }
            if (i == 19) {
                entity.MA20Price = ma20Price / 20f
            } else if (i >= 20) {
                ma20Price -= modellist[i - 20].Close
                entity.MA20Price = ma20Price / 20f
            } else {
                entity.MA20Price = 0f
            }
            if (i == 29) {
                entity.MA30Price = ma30Price / 30f
            } else if (i >= 30) {
                ma30Price -= modellist[i - 30].Close
                entity.MA30Price = ma30Price / 30f
            } else {
                entity.MA30Price = 0f
            }
            if (i == 59) {
                entity.MA60Price = ma60Price / 60f
            } else if (i >= 60) {
                ma60Price -= modellist[i - 60].Close
                entity.MA60Price = ma60Price / 60f
            } else {
                entity.MA60Price = 0f
            }
        }


        // MACD
        val shortNum = 12
        val longNum = 26
        val deaNum = 9
        var shortMA = 0f
        var longMA = 0f
        var dea = 0f
        for (i in modellist.indices) {
            val entity = modellist[i]
            val close = entity.Close
            // The first bar seeds both averages with its own close, so dif is 0 at index 0.
            if (i == 0) {
                shortMA = close
                longMA = close
            } else {
                // Exponential average with weight 2/(n+1). For 12 periods the new value is
                // close*2/13 plus previous*11/13; a previous 10 and a close of 23 give 46/13 +
                // 110/13 = 12.
                shortMA = close * 2 / (shortNum + 1) + shortMA * (shortNum - 1) / (shortNum + 1)
                longMA = close * 2 / (longNum + 1) + longMA * (longNum - 1) / (longNum + 1)
            }
            val dif = shortMA - longMA
            // dea is not seeded and starts from 0, so it is a 9-period exponential average of dif
            // with weights 8/10 for the old value and 2/10 for the new one.
            dea = dea * (deaNum - 1) / (deaNum + 1) + dif * 2 / (deaNum + 1)
            // The histogram is twice the gap between dif and dea; for example, dif 5 and dea 1
            // give 8.
            val macd = (dif - dea) * 2
            entity.dif = dif
            entity.dea = dea
            entity.macd = macd
        }


        // Bollinger bands
        for (i in modellist.indices) {
            val modell = modellist[i]
            // This reads the 20-period average in MA20Price, so it must run after the moving-average loop.
            // The squared deviations of 20 closes are divided by 19, and the bands sit 2
            // deviations either side.
            if (i >= 19) {
                var md = 0f
                // The window is the 20 closes ending at the current bar, and each deviation is
                // taken from the current bar's MA20Price.
                for (ii in i - 19..i) {
                    val dValue = modellist[ii].Close - modell.MA20Price
                    md += dValue * dValue
                }
                md = sqrt((md / 19).toDouble()).toFloat()
                modell.mb = modell.MA20Price
                modell.up = modell.mb + 2f * md
                modell.dn = modell.mb - 2f * md
            } else {
                modell.mb = 0f
                modell.up = 0f
                modell.dn = 0f
            }
        }


        // RSI
        var sumRu = 0f
        var sumRd = 0f
        var rsi = 0f
        for (i in modellist.indices) {
            val entity = modellist[i]
            val closePrice = entity.Close
            if (i == 0) {
                rsi = 0f
                sumRu = 0f
                sumRd = 0f
            } else {
                // ru counts only rises, while rd counts the size of every change. The ratio is
                // therefore the average gain over the average absolute move, which stays between 0
                // and 100.
                val ru = max(0f, closePrice - modellist[i - 1].Close)
                val rd = abs(closePrice - modellist[i - 1].Close)
                // Both sums are smoothed as (old*13 + new)/14. Closes 10, 12, 11 give sumRu 2/14
                // then 26/196, and sumRd 2/14 then 40/196, so the RSI is 100 at index 1 and 65 at
                // index 2.
                sumRu = (sumRu * (14 - 1) + ru) / 14
                sumRd = (sumRd * (14 - 1) + rd) / 14
                rsi = sumRu / sumRd * 100f
            }
            // Bars 0 to 12 report 0, but the smoothed sums keep accumulating through them.
            if (i < 13) {
                rsi = 0f
            }
            // While every change so far is zero, sumRd is 0, and 0/0 gives NaN, which is shown as
            // 0.
            if (java.lang.Float.isNaN(rsi)) {
                rsi = 0f
            }
            modellist[i].rsi = rsi
        }

        // KDJ
        var kValue = 0f
        var dValue1 = 0f
        var jValue = 0f
        var curK = 0f
        var curD = 0f
        for (i in modellist.indices) {
            val entity = modellist[i]
            val closePrice = entity.Close
            var max = Float.MIN_VALUE
            var min = Float.MAX_VALUE
            // The window is up to 14 bars ending at i; negative indices are skipped, so early bars
            // use a shorter window.
            for (j in i - 14 + 1..i) {
                if (j < 0) continue
                max = max(max, modellist[j].High)
                min = min(min, modellist[j].Low)
            }
            // This gives the close's position within the window's low-high range, scaled to 100;
            // high 20, low 10 and close 15 give 50. A flat range with the close at the low gives
            // 0/0 = NaN, which becomes 0.
            var rsv = ((closePrice - min) * 100f) / (max - min)
            if (java.lang.Float.isNaN(rsv)) {
                rsv = 0f
            }
            // The first bar seeds both K and D at 50, and the smoothing below starts from those
            // values.
            if (i == 0) {
                curK = 50f
                curD = 50f
                kValue = curK
                dValue1 = curD
            } else {
                // K keeps 2/3 of its old value and takes 1/3 of rsv, and D smooths K the same way.
                // K 50 and rsv 80 give K 60, D (100+60)/3 = 53.33 and J 180 - 106.67 = 73.33.
                kValue = (kValue * 2f + rsv) / 3f
                dValue1 = (dValue1 * 2f + kValue) / 3f
            }
            curK = kValue
            curD = dValue1
            jValue = 3f * kValue - 2f * dValue1
            // Bars 0 to 12 show no KDJ, and bars 13 and 14 show K only. The smoothing itself still
            // runs on these hidden bars, so the later values depend on them.
            if (i < 13) {
                curD = 0f
                curK = 0f
                jValue = 0f
            } else if (i == 13 || i == 14) {
                curD = 0f
                jValue = 0f
            }
            entity.k = curK
            entity.d = curD
            entity.j = jValue
        }

        // Williams %R
        for (i in modellist.indices) {
            val entity = modellist[i]
            // A period of 15 spans indices i-14 to i, one bar wider than the KDJ window.
            val period = 14 + 1
            var max = Float.MIN_VALUE
            var min = Float.MAX_VALUE
            for (j in i - period + 1..i) {
                if (j < 0) continue
                max = max(max, modellist[j].High)
                min = min(min, modellist[j].Low)
            }
            // Indices 0 to 12 get -10 instead of a computed value.
            if (i < 14 - 1) {
                entity.r = -10f
            } else {
                // Ranges from 0, with the close at the high, to -100, with the close at the low.
                // High 20, low 10 and close 12 give 8*-100/10 = -80, and a flat range gives NaN,
                // which is stored as 0.
                val rsv = (max - modellist[i].Close) * -100 / (max - min)
                if (java.lang.Float.isNaN(rsv)) {
                    entity.r = 0f
                } else {
                    entity.r = rsv
                }
            }
        }


        // Moving averages of the volume
        var volumeSum = 0f
        var volumeSum2 = 0f
        for (i in modellist.indices) {
            val entity = modellist[i]
            val volume = entity.Volume
            volumeSum += volume
            volumeSum2 += volume
            // Same sliding-sum scheme as the close averages: a 5-bar average goes in MA5Volume and a
            // 10-bar average in MA10Volume.
            if (i == 4) {
                entity.MA5Volume = volumeSum / 5f
            } else if (i > 4) {
                // The test i > 4 matches i >= 5 in the close averages, so the first five-bar sum
                // is completed before any removal.
                volumeSum -= modellist[i - 5].Volume
                entity.MA5Volume = volumeSum / 5f
            } else {
                entity.MA5Volume = 0f
            }
            if (i == 9) {
                entity.MA10Volume = volumeSum2 / 10f
            } else if (i > 9) {
                volumeSum2 -= modellist[i - 10].Volume
                entity.MA10Volume = volumeSum2 / 10f
            } else {
                entity.MA10Volume = 0f
            }
        }

        val chart = view.findViewById<KLineChartView>(R.id.chart)
        val adapter = KLineChartAdapter()
        // runOnUiThread runs the task at once when called on the main thread and otherwise queues
        // it there. setAdapter and the styling below run on the current thread either way.
        requireActivity().runOnUiThread(ChartAdapterUpdate(adapter, modellist, view, 4))
        chart.setAdapter(adapter)
        view.findViewById<KLineChartView>(R.id.chart).setGridRows(4)
        view.findViewById<KLineChartView>(R.id.chart).setGridColumns(4)
        view.findViewById<KLineChartView>(R.id.chart).setSelectorOpenTitle(getString(R.string.open))
        view.findViewById<KLineChartView>(R.id.chart).setSelectorCloseTitle(getString(R.string.close))
        view.findViewById<KLineChartView>(R.id.chart).setSelectorHighTitle(getString(R.string.high))
        view.findViewById<KLineChartView>(R.id.chart).setSelectorLowTitle(getString(R.string.low))
        view.findViewById<KLineChartView>(R.id.chart).setSelectorTimeTitle(getString(R.string.time))
        view.findViewById<KLineChartView>(R.id.chart).setTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.sans_main_reg)
        )
        view.findViewById<KLineChartView>(R.id.chart).setCandleWidth((ViewInflater.toCandleWidth(this, 4)))
        view.findViewById<KLineChartView>(R.id.chart).setDateTimeFormatter(ChartDateFormatter())
        view.findViewById<KLineChartView>(R.id.chart).setGridLineColor(
            ContextCompat.getColor(requireContext(), R.color.divider)
        )
        view.findViewById<KLineChartView>(R.id.chart).setPositiveColor(
            ContextCompat.getColor(
                requireContext(), R.color.text_success
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setNegativeColor(
            ContextCompat.getColor(requireContext(), R.color.text_fail)
        )
        view.findViewById<KLineChartView>(R.id.chart).setSelectedXLineColor(
            ContextCompat.getColor(
                requireContext(), R.color.text_body
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setSelectedYLineColor(
            ContextCompat.getColor(
                requireContext(), R.color.text_body
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setSelectorBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.app_background
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setSelectPointColor(
            ContextCompat.getColor(
                requireContext(), R.color.app_background
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setSelectorFrameColor(
            ContextCompat.getColor(
                requireContext(), R.color.text_body
            )
        )
        view.findViewById<KLineChartView>(R.id.chart).setTextColor(
            ContextCompat.getColor(
                requireContext(), R.color.text_primary
            )
        )
        // The layout listener is added only after all the styling calls have been applied.
        view.findViewById<KLineChartView>(R.id.chart).viewTreeObserver.addOnGlobalLayoutListener(
            ChartGlobalLayoutListener(view, this)
        )

    }
    if (result is ApiResult.HttpException) {
        // Unauthorized errors go to backPress with the error's message resource. Any other HTTP
        // error shows that message in a snackbar on this fragment's view.
        if (AppHelpers.isUnauthorizedError(result.exception)) {
            backPress(AppHelpers.finnotechErrorResId(result.exception))
        } else {
            ErrorSnackbar.show(
                AppHelpers.finnotechErrorResId(result.exception),
                this.requireView()
            )
        }
    }
}

/** The collector of the candlestick screen's kline results (completion is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChartDataCoroutine(
    fragment: MarketCandlestickFragment, view: View, completion: Any?
): suspend (ApiResult<ArrayList<Kline>>) -> Unit = { fragment.applyChartData(view, it) }
