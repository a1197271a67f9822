package io.nordadex.stadroid.swap

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h4000dp")  // room for every view the screen stacks, so its fields can take focus
class SwapJobsTest {
    @Test
    fun swapConvertsUsdtToRial() {
        Screens.signIn("swap@example.com")
        Screens.server.deposit("swap@example.com", "USDT", "100")
        val main = Screens.openMain(R.id.swap_fragment, bundleOf("symbol" to "USDT"))
        val root = main.window.decorView
        val model = (Screens.current(main) as io.nordadex.stadroid.swap.presentation.SwapFragment).viewModel
        Screens.idleUntil { model.destBalance.value != null && model.destCurrency.value != null }
        root.findViewById<android.view.View>(R.id.swap_button).performClick()
        Screens.idleUntil { model.sourceCurrency.value?.symbol == "USDT" && model.sourceBalance.value != null }
        root.findViewById<EditText>(R.id.input_source_amount).apply { requestFocus(); setText("10") }
        Screens.idleUntil(3) { false }
        Screens.show(main, "swap")
        root.findViewById<android.view.View>(R.id.execute_button).performClick()
        Screens.idleUntil(3) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Screens.show(dialog.window!!.decorView, "swap-confirm", "dialog")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { Screens.server.balanceOf("swap@example.com", "USDT").first.compareTo(BigDecimal("90")) == 0 }
        assertEquals(0, Screens.server.balanceOf("swap@example.com", "USDT").first.compareTo(BigDecimal("90")))
        assertEquals(1, Screens.server.balanceOf("swap@example.com", "IRR").first.signum())
    }
}
