package io.nordadex.stadroid.swap

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.swap.presentation.SwapFilterFragment
import io.nordadex.stadroid.swap.presentation.SwapFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")  // room for every view the screen stacks, so its fields can take focus
class SwapJobsTest {
    /** On the Swap tab the user types an amount on one side; the other side fills, and the swap executes as confirmed.
     *  Returns the source and destination amounts the confirmation showed. */
    private fun swap(main: MainActivity, typeOnDest: Boolean, amount: String, source: String): Pair<String, String> {
        main.findViewById<View>(R.id.swap_fragment).performClick()
        Screens.idleUntil(2) { false }
        val page = Screens.current(main) as SwapFragment
        val model = page.viewModel
        if (model.sourceCurrencySymbol.value != source) page.requireView().findViewById<View>(R.id.swap_button).performClick()
        assertTrue(Screens.idleUntil(40) { model.sourceCurrency.value?.symbol == source && model.ratioPrice.value != null && model.sourceBalance.value != null })
        assertEquals(source, page.requireView().findViewById<android.widget.TextView>(R.id.source_symbol_text).text.toString())
        val from = page.requireView().findViewById<EditText>(R.id.input_source_amount)
        val to = page.requireView().findViewById<EditText>(R.id.input_dest_amount)
        val execute = page.requireView().findViewById<View>(R.id.execute_button)
        val (typed, other) = if (typeOnDest) to to from else from to to
        typed.requestFocus(); typed.setText(amount)
        assertTrue(Screens.text(main), Screens.idleUntil(5) { other.text.isNotEmpty() && execute.isEnabled })
        Screens.show(main, "swap-$source")
        execute.performClick()
        Screens.idleUntil(3) { false }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        fun amount(id: Int) = confirm.findViewById<android.widget.TextView>(id)!!.text.toString().replace(",", "")
        val shown = amount(R.id.text_amount_source_dialog) to amount(R.id.text_amount_dest_dialog)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the executed swap's receipt opens; the user steps back to the form
        assertTrue(Screens.idleUntil(10) { Screens.current(main) is io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment })
        main.onBackPressedDispatcher.onBackPressed()
        return shown
    }

    /** IRR -> BTC typed on the source side, then BTC -> IRR with the rials wanted typed on the destination side. */
    @Test
    fun swapRialToBitcoinAndBack() {
        Screens.signIn("swap@example.com")
        val st = Screens.server.st
        synchronized(st) { st.credit(st.findUser("swap@example.com")!!.id, "IRR", BigDecimal("100000000"), "cashin") }
        val main = Screens.openFromSplash()
        fun balance(symbol: String) = Screens.server.balanceOf("swap@example.com", symbol).first
        // the source leaves as confirmed; the destination arrives as confirmed, to its last digit's rounding
        fun near(symbol: String, expected: BigDecimal, unit: String) = (balance(symbol) - expected).abs() <= BigDecimal(unit)
        val (irr, btc) = swap(main, false, "39000000", "IRR")
        assertTrue(Screens.idleUntil { balance("BTC").signum() > 0 })
        assertEquals(0, balance("IRR").compareTo(BigDecimal("100000000") - BigDecimal(irr)))
        assertTrue("$btc BTC, got ${balance("BTC")}", near("BTC", BigDecimal(btc), "0.00000001"))
        val received = balance("BTC")
        val (btc2, irr2) = swap(main, true, "19500000", "BTC")
        assertTrue(Screens.idleUntil { balance("BTC").compareTo(received - BigDecimal(btc2)) == 0 })
        assertTrue("$irr2 IRR, got ${balance("IRR")}", near("IRR", BigDecimal("100000000") - BigDecimal(irr) + BigDecimal(irr2), "1"))
    }

    /** From the splash start: the source picker puts USDT on the source side; a tap at the seek bar's quarter (its 25 %
     *  label) puts a quarter of the balance in the source and fills the destination. */
    @Test
    fun pickedSourceAndAQuarterOfItsBalance() {
        Screens.signIn("swappick@example.com")
        Screens.server.deposit("swappick@example.com", "USDT", "40")
        val main = Screens.openFromSplash(R.id.swap_fragment)
        val page = Screens.current(main) as SwapFragment
        page.requireView().findViewById<View>(R.id.source_currency).performClick()
        Screens.idleUntil(2) { false }
        val list = page.childFragmentManager.fragments.first { it is SwapFilterFragment }.requireView().findViewById<RecyclerView>(R.id.filter_list)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.text).text.contains("USDT") }
        assertTrue(Screens.idleUntil { row() != null })
        row()!!.performClick()
        val model = page.viewModel
        assertTrue(Screens.idleUntil { model.sourceBalance.value?.available?.signum() == 1 && model.ratioPrice.value != null })
        val bar = page.requireView().findViewById<View>(R.id.select_asset_seek_bar)
        if (!bar.isShown) page.requireView().findViewById<View>(R.id.expand_amount_percent).performClick()
        Screens.laidOut(main)
        val x = bar.width * 0.25f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        val dest = page.requireView().findViewById<EditText>(R.id.input_dest_amount)
        assertTrue(Screens.text(main), Screens.idleUntil(5) { dest.text.isNotEmpty() })
        val shown = Screens.show(main, "swap-quarter")
        assertEquals(shown, 0, BigDecimal(page.requireView().findViewById<EditText>(R.id.input_source_amount).text.toString().replace(",", "")).compareTo(BigDecimal("10")))
        assertEquals(shown, "USDT", page.requireView().findViewById<TextView>(R.id.source_symbol_text).text.toString())
    }

    /** From the splash start: the source picker's search box, typed "eth", leaves the rows that match (Ethereum, and
     *  Tether by its name) and none of the others. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the screenshot drawn
    fun pickerSearchNarrowsTheList() {
        Screens.signIn("swapsearch@example.com")
        val main = Screens.openFromSplash(R.id.swap_fragment)
        val page = Screens.current(main) as SwapFragment
        page.requireView().findViewById<View>(R.id.source_currency).performClick()
        Screens.idleUntil(2) { false }
        val sheet = page.childFragmentManager.fragments.first { it is SwapFilterFragment }.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.filter_list)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        assertTrue(Screens.idleUntil { rows().size == 5 })
        val search = sheet.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.input_search).editText!!  // the one search box
        assertTrue(search.isShown)
        search.setText("eth")
        assertTrue(rows().toString(), Screens.idleUntil { rows().isNotEmpty() && rows().size < 5 })
        val shown = Screens.show(sheet.rootView, "swap-picker-search", "sheet")
        assertTrue(shown, rows().any { it.contains("ETH") } && rows().none { it.contains("BTC") || it.contains("TRX") || it.contains("IRR") })
        assertTrue(shown, shown.contains("field 'eth' hint='${main.getString(R.string.search)}'"))  // the box says what it takes
    }

    /** 3,000,000 IRR buys less than BTC's swap minimum (0.0001 BTC, the hint under the destination): confirmed, the swap is
     *  refused with a message and nothing leaves the balance. */
    @Test
    fun anAmountUnderTheMinimumIsNotSwapped() {
        Screens.signIn("swapmin@example.com")
        val st = Screens.server.st
        synchronized(st) { st.credit(st.findUser("swapmin@example.com")!!.id, "IRR", BigDecimal("100000000"), "cashin") }
        val main = Screens.openFromSplash(R.id.swap_fragment)
        val page = Screens.current(main) as SwapFragment
        val model = page.viewModel
        if (model.sourceCurrencySymbol.value != "IRR") page.requireView().findViewById<View>(R.id.swap_button).performClick()
        assertTrue(Screens.idleUntil(40) { model.sourceCurrency.value?.symbol == "IRR" && model.ratioPrice.value != null && model.sourceBalance.value != null })
        val from = page.requireView().findViewById<EditText>(R.id.input_source_amount)
        from.requestFocus(); from.setText("3000000")
        assertTrue(Screens.idleUntil(5) { page.requireView().findViewById<EditText>(R.id.input_dest_amount).text.isNotEmpty() })
        page.requireView().findViewById<View>(R.id.execute_button).performClick()
        Screens.idleUntil(2) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.text(main), Screens.idleUntil(10) { Screens.text(main).contains("#snackbar_text") })
        val shown = Screens.show(main, "swap-under-minimum")
        assertTrue(shown, Screens.current(main) is SwapFragment && Screens.server.balanceOf("swapmin@example.com", "BTC").first.signum() == 0
            && Screens.server.balanceOf("swapmin@example.com", "IRR").first.compareTo(BigDecimal("100000000")) == 0)
    }
}
