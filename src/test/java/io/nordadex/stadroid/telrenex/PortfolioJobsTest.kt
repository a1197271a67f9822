package io.nordadex.stadroid.telrenex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterChipsBinding
import com.github.mikephil.charting.charts.Chart
import com.sardari.daterangepicker.customviews.DateRangeCalendarView
import com.sardari.daterangepicker.utils.PersianCalendar
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.util.Date

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h12000dp")  // room for all six modules under the total's tall card
class PortfolioJobsTest {
    /** From the splash start: the wallet tab's portfolio button opens the portfolio with the total, the estimate's chart, the
     *  assets' distribution and the cumulative P&L as a percentage. */
    @Test
    fun portfolioShowsEstimateAndProfitAndLoss() {
        Screens.signIn("pnl@example.com")
        Screens.server.deposit("pnl@example.com", "BTC", "0.5")
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        Screens.current(main)!!.requireView().findViewById<View>(R.id.managePortfolio).performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.telrenex.presentation.TelreNexFragment })
        val rows = Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.module_list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)?.itemView
        fun chart(i: Int) = row(i)?.findViewById<ViewGroup>(R.id.module_container)?.getChildAt(0) as? Chart<*>
        Screens.idleUntil { Screens.text(main).contains("Daily profit and loss") && chart(3)?.data != null && row(2)?.findViewById<Chart<*>>(R.id.pieChart)?.data != null }
        val shown = Screens.text(main)  // as laid out in the window (a print at a phone's height shows the total alone)
        assertTrue(shown, shown.contains("Cumulative profit and loss") && !shown.contains("Problem occurred") && !shown.contains("E-"))  // amounts in plain digits
        assertTrue(shown, chart(3)?.data != null && row(3)!!.findViewById<View>(R.id.module_container).isShown)  // the estimate's chart
        assertTrue(shown, (row(2)!!.findViewById<Chart<*>>(R.id.pieChart).data?.entryCount ?: 0) > 0 && row(2)!!.findViewById<View>(R.id.pieChart).isShown)
        assertTrue(shown, StringBuilder().also { Screens.describe(row(0)!!, it) }.contains("text '0.5'"))  // the total, here in BTC
        assertTrue(shown, row(4)!!.findViewById<TextView>(R.id.module_subtitle).text.toString().trim() == "0 %")  // no change since the deposit
    }

    /** A module that failed to load (the stand-in's cumulative P&L down once) shows its retry and nothing else; Try again
     *  loads it (its chart in place of the retry). */
    @Test
    fun aModuleThatFailedToLoadOffersItsRetry() {
        Screens.signIn("pnlretry@example.com")
        Screens.server.deposit("pnlretry@example.com", "BTC", "0.5")
        Screens.server.outages["v3/portfolio/cumulativepnl"] = 1
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        Screens.current(main)!!.requireView().findViewById<View>(R.id.managePortfolio).performClick()
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.telrenex.presentation.TelreNexFragment })
        val rows = Screens.current(main)!!.requireView().findViewById<RecyclerView>(R.id.module_list)
        fun module() = rows.findViewHolderForAdapterPosition(4)?.itemView?.findViewById<ViewGroup>(R.id.module_container)
        fun retry() = module()?.findViewById<View>(R.id.try_again)
        assertTrue(Screens.text(main), Screens.idleUntil { retry()?.isShown == true })
        val error = StringBuilder().also { Screens.describe(module()!!, it) }.lines().map { it.trim() }.filter { it.isNotEmpty() }
        assertEquals(listOf("button '${main.getString(R.string.try_again)}'  #try_again"), error)  // the retry alone
        retry()!!.performClick()
        assertTrue(Screens.text(main), Screens.idleUntil { (module()?.getChildAt(0) as? Chart<*>)?.data != null })
    }

    /** The filter sheet on a tablet (its range calendar): the user picks 12 to 8 days ago; 0.5 BTC held since 20 days
     *  ago rose from 1.0 to 1.1 billion IRR 8 days ago, so the stand-in's daily P&L is 0 on four days and 50M on the last. */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h12000dp")
    fun dailyProfitAndLossOfAPickedRange() {
        Screens.signIn("pnlrange@example.com")
        val day = 86_400_000L; val now = System.currentTimeMillis(); val st = Screens.server.st
        st.history += stubs.server.Hist(st.findUser("pnlrange@example.com")!!.id, Date(now - 20 * day), "BTC", "deposit", BigDecimal("0.5"), BigDecimal("0.5"), null)
        for ((t, p) in listOf(now - 20 * day to "1000000000", now - 8 * day to "1100000000")) st.prices += stubs.server.Price(st.id(), "BTC", "IRR", BigDecimal(p), BigDecimal.ZERO, Date(t))
        val main = Screens.openFromSplash(R.id.wallet_fragment)
        Screens.current(main)!!.requireView().findViewById<View>(R.id.managePortfolio).performClick()
        Screens.idleUntil { Screens.text(main).contains("Daily profit and loss") }
        val pnl = Screens.current(main)!!
        val rows = pnl.requireView().findViewById<RecyclerView>(R.id.module_list)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)?.itemView
        fun chart(i: Int) = row(i)?.findViewById<ViewGroup>(R.id.module_container)?.getChildAt(0) as? Chart<*>
        assertTrue(Screens.idleUntil { (3..5).all { chart(it)?.data != null } })  // the last 7 days, loaded
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_filter).performClick()  // the filter row
        Screens.idleUntil(1) { false }
        val sheet = pnl.childFragmentManager.fragments.first { it is TelreNexFilterBottomSheetFragment }
        sheet.requireView().findViewById<View>(R.id.date_filter_custom_range).performClick()
        sheet.requireView().findViewById<TextInputLayout>(R.id.date_range_selector).editText!!.performClick()
        Screens.idleUntil(1) { false }
        val picker = sheet.childFragmentManager.fragments.first { it is DateRangePickerFragment }.requireView()
        picker.findViewById<DateRangeCalendarView>(R.id.date_picker).setSelectedDateRange(PersianCalendar(now - 12 * day), PersianCalendar(now - 8 * day))
        picker.findViewById<View>(R.id.submit).performClick()
        Screens.idleUntil(1) { false }
        DataBindingUtil.getBinding<FilterChipsBinding>(sheet.requireView())!!.submitButton.performClick()
        assertTrue(Screens.idleUntil { chart(5)?.data?.getDataSetByIndex(0)?.entryCount == 5 && chart(3)?.data?.getDataSetByIndex(0)?.entryCount == 5 })
        assertEquals(listOf(0f, 0f, 0f, 0f, 5e7f), chart(5)!!.data.getDataSetByIndex(0).entries.map { it.y })
        assertEquals("50 M", row(5)!!.findViewById<TextView>(R.id.module_subtitle).text.toString().trim())
        assertEquals(5.5e8f, chart(3)!!.data.getDataSetByIndex(0).entries.last().y)  // the estimate: 0.5 BTC at 1.1 billion
        assertEquals("+10 %", row(4)!!.findViewById<TextView>(R.id.module_subtitle).text.toString().trim())  // cumulative: 50M on 500M
        Screens.show(main, "portfolio-range")
    }
}
