package io.nordadex.stadroid.more.ticker

import android.content.DialogInterface
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.exbito.app.R
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TickerJobsTest {
    @Test
    fun widgetRefreshIntervalIsChosenFromTheList() {
        val main = Screens.openMain(R.id.tickerWidgetSettingFragment)
        val view = Screens.current(main)!!.requireView()
        view.findViewById<android.view.View>(R.id.update_layout).performClick()
        Screens.idleUntil(1) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(2)
        Screens.idleUntil(1) { false }
        assertEquals("30 " + main.getString(R.string.second), view.findViewById<TextView>(R.id.update_selected_value).text.toString())
    }

    @Test
    fun floatingWindowAsksForTheOverlayPermissionFirst() {
        val main = Screens.openMain(R.id.floatingWindowFragment)
        val switch = Screens.current(main)!!.requireView().findViewById<CompoundButton>(R.id.enable_floating_window)
        switch.performClick()
        Screens.idleUntil(1) { false }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivity.action)
        assertFalse(switch.isChecked)
    }

    @Test
    fun floatingWindowDisplayModeAndPairsAreChosen() {
        val main = Screens.openMain(R.id.floatingWindowFragment)
        val view = Screens.current(main)!!.requireView()
        view.findViewById<android.view.View>(R.id.display_mode).performClick()
        Screens.idleUntil(1) { false }
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        Screens.idleUntil(1) { false }
        assertEquals(main.resources.getStringArray(R.array.floating_window_dsiplay_mode)[1], view.findViewById<TextView>(R.id.selected_display_mode).text.toString())
        assertEquals(1, Screens.settings.getFloatingWindowDisplayMode())
        view.findViewById<android.view.View>(R.id.select_pairs).performClick()
        Screens.idleUntil(2) { false }
        val picker = Screens.current(main)!!
        assertTrue(picker is io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment && picker.requireArguments().getBoolean("check_box"))
    }
}
