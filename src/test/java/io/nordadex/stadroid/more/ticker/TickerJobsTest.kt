/*
 * Drives the ticker widget, the floating price window and their settings screens through the
 * running app under Robolectric, and checks what they show, what they store in Screens.settings
 * and what they start. Each test first writes any settings it needs, such as the chosen pairs or
 * the locale, then opens MainActivity through Screens or by the More menu's taps. It then acts on
 * views or dialogs and lets the paused main looper run through Screens.idleUntil before asserting.
 * Widget rows come from the view factory of a Robolectric-built TickerWidgetService, asked to
 * reload until the app has stored the market data it reads. Shown prices are compared numerically
 * with the last price Screens.server.st holds for the pair.
 */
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

/**
 * In paused looper mode, posted work, dialogs and network answers reach the views only when a test
 * idles the main looper, so every click below is followed by a Screens.idleUntil call before the
 * views are read again.
 */
@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TickerJobsTest {
    /**
     * Entry 2 of the interval dialog's list must read back in the row as the literal 30 followed
     * by R.string.second, so the expected text is tied to the order of the interval list the
     * dialog shows.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun widgetRefreshIntervalIsChosenFromTheList() {
        val main = Screens.openMain(R.id.tickerWidgetSettingFragment)
        Screens.show(main, "ticker-widget-settings")
        val view = Screens.current(main)!!.requireView()
        // The row itself takes the click; the dialog it opens can be reached through ShadowDialog
        // only after the looper has run.
        view.findViewById<android.view.View>(R.id.update_layout).performClick()
        // The condition is never true, so this call only lets the click's queued work, here the
        // dialog's creation, run for the whole span.
        Screens.idleUntil(1) { false }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick on the list's shadow runs the item-click listener as a tap on the third
        // entry would, with no touch coordinates involved.
        shadowOf(dialog.listView).performItemClick(2)
        Screens.idleUntil(1) { false }
        assertEquals("30 " + main.getString(R.string.second), view.findViewById<TextView>(R.id.update_selected_value).text.toString())
    }

    /**
     * No overlay permission is granted in this test, so turning the switch on must open the
     * system's overlay settings and leave the switch unchecked;
     * floatingWindowOpensWithThePickedPair grants it with ShadowSettings.setCanDrawOverlays first.
     */
    @Test
    fun floatingWindowAsksForTheOverlayPermissionFirst() {
        val main = floatingWindowScreen()
        val switch = Screens.current(main)!!.requireView().findViewById<CompoundButton>(R.id.enable_floating_window)
        switch.performClick()
        Screens.idleUntil(1) { false }
        // nextStartedActivity takes the latest intent started from MainActivity off the shadow;
        // its action must be the platform's overlay-permission screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivity.action)
        assertFalse(switch.isChecked)
    }

    @Test  // by touches at a phone's size: the display mode's row, touched where it shows its value, opens the list
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun floatingWindowDisplayModeIsChosen() {
        val main = floatingWindowScreen()
        val view = Screens.current(main)!!.requireView()
        Screens.show(main, "floating-window")
        // tapOn acts where the view lies on the screen, so the row must be laid out at a real
        // size, which the fixed phone-size qualifiers and native graphics provide.
        Screens.tapOn(main, view.findViewById(R.id.selected_display_mode))
        Screens.idleUntil(1) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).run { Screens.tapIn(window!!.decorView, listView.getChildAt(1)) }
        Screens.idleUntil(1) { false }
        // Entry 1 of the display-mode array is both the text the row must show and, as index 1,
        // the value getFloatingWindowDisplayMode must return; the array's resource name is used as
        // it is spelled.
        assertEquals(main.resources.getStringArray(R.array.floating_window_dsiplay_mode)[1], view.findViewById<TextView>(R.id.selected_display_mode).text.toString())
        assertEquals(1, Screens.settings.getFloatingWindowDisplayMode())
    }

    /** More -> Widgets -> Floating window, by taps. */
    private fun floatingWindowScreen() = Screens.openMain(R.id.more_fragment).also { main ->
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.widgets))
        // Entries are found by their shown text, so both titles are read from resources and follow
        // the app's language.
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.floating_window))
    }

    /** The pair picker's shown check boxes, one a market row (of a list). */
    private fun boxes(main: io.nordadex.stadroid.main.presentation.MainActivity): List<CompoundButton> = mutableListOf<CompoundButton>().also { l ->
        fun walk(v: android.view.View, row: Boolean = false) { if (v is CompoundButton && v.isShown && row) l += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), row || v is androidx.recyclerview.widget.RecyclerView) }
        // walk passes row as true below any RecyclerView, so only check boxes inside a list are
        // kept, and only those currently shown; it starts from the view MoreUi.tall(main) returns.
        walk(io.nordadex.stadroid.more.MoreUi.tall(main)) }

    @Test
    fun theWidgetTakesTwoPairsFromMoreAndShowsTheirRows() {
        val main = Screens.openMain(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.widgets))
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.ticker_widget))
        // Opening the pair row starts the market list; its check boxes appear only once the
        // markets have loaded.
        Screens.current(main)!!.requireView().findViewById<android.view.View>(R.id.trading_pair_layout).performClick()
        // The market list loads asynchronously, so the test waits up to 15 for at least two boxes
        // in a list before clicking any.
        assertTrue("no markets listed", Screens.idleUntil(15) { boxes(main).size >= 2 })
        // The first two boxes are ticked one at a time with the looper run after each, so each
        // toggle is handled before the next.
        boxes(main).take(2).forEach { it.performClick(); Screens.idleUntil(1) { false } }
        // tradingPairList is read back until it holds exactly the two ticked pairs; the message
        // shows the stored list on failure.
        assertTrue("${Screens.settings.tradingPairList}", Screens.idleUntil(5) { Screens.settings.tradingPairList?.size == 2 })
        // The widget's service is built directly with Robolectric, and onGetViewFactory is given
        // no intent, to get the rows' factory without a launcher.
        val rows = org.robolectric.Robolectric.buildService(io.nordadex.stadroid.more.ticker.widget.TickerWidgetService::class.java).create().get().onGetViewFactory(null)
        // The factory's count is checked after each onDataSetChanged call, so the test waits until
        // a reload has picked up both stored pairs.
        assertTrue("${rows.count}", Screens.idleUntil(15) { rows.onDataSetChanged(); rows.count == 2 })
    }

    /** Back from the pair list to the widget's settings, the update interval's list shows each interval once. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun updateIntervalsListEachIntervalOnceAfterThePairList() {
        val main = Screens.openMain(R.id.more_fragment)
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.widgets))
        io.nordadex.stadroid.more.MoreUi.tap(main, main.getString(R.string.ticker_widget))
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.trading_pair_layout))
        // The pair list must be current before back is pressed, so the back press leaves the
        // market tabs and not the settings page.
        assertTrue(Screens.idleUntil { Screens.current(main) is io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment })
        main.onBackPressedDispatcher.onBackPressed()
        // The settings fragment must have a view again before its interval row can be tapped.
        assertTrue(Screens.idleUntil { (Screens.current(main) as? io.nordadex.stadroid.more.ticker.widget.TickerWidgetSettingFragment)?.view != null })
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.update_layout))
        Screens.idleUntil(1) { false }
        // The dialog adapter's count is compared with the interval array's size, so any interval
        // listed twice after the return makes the counts differ.
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count
        assertEquals(main.resources.getStringArray(R.array.widget_update_interval).size, choices)
    }

    @Test  // the pair picker, opened by a touch on the pairs' row where it shows their count, lists the markets; the pair ticked there shows its last price in the window the switch starts
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun floatingWindowOpensWithThePickedPair() {
        // The locale is forced to English so the price text carries plain digits with comma
        // grouping, which price() strips before parsing.
        Screens.settings.settingsPrefs.edit().putString("locale", "en").commit()
        // a bind without BIND_AUTO_CREATE reaches no service that is not started (Robolectric's would connect)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).declareComponentUnbindable(android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService::class.java))
        val main = floatingWindowScreen()
        // selected_value is the pairs' row; the tap opens the market list in which BTC_USDT's
        // check box is ticked.
        Screens.tapOn(main, Screens.current(main)!!.requireView().findViewById(R.id.selected_value))
        Screens.marketRow(main, "BTC_USDT").findViewById<CompoundButton>(R.id.market_check).performClick()
        // Only the ticked pair may be stored, as a one-element list.
        assertTrue("${Screens.settings.tradingPairList}", Screens.idleUntil(5) { Screens.settings.tradingPairList == listOf("BTC_USDT") })
        main.onBackPressedDispatcher.onBackPressed(); Screens.idleUntil(2) { false }
        // Overlays are allowed from here on, so the switch starts the window's service rather than
        // the overlay-permission screen.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        Screens.current(main)!!.requireView().findViewById<CompoundButton>(R.id.enable_floating_window).performClick()
        // Robolectric records started services without running them, so the service intent the
        // switch started is taken from the application's shadow and replayed into a
        // Robolectric-built FloatingWindowService.
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedService
        // startCommand(0, 1) delivers that intent with no flags and start id 1, as the system's
        // first start would.
        val service = org.robolectric.Robolectric.buildService(io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService::class.java, started).create().startCommand(0, 1).get()
        val last = Screens.server.st.markets.getValue("BTC_USDT").last()
        // price() trims the text and strips grouping commas, and gives null when the view is
        // missing or the text is not a number, so the wait below retries instead of throwing.
        fun price() = service.floatingWindow.findViewById<TextView?>(R.id.market_price)?.text?.toString()?.trim()?.replace(",", "")?.toBigDecimalOrNull()
        // compareTo is used because BigDecimal equality counts scale: 100.00 and 100 compare as 0
        // but are not equal; the message shows the carousel's list and the parsed price on
        // failure.
        assertTrue("${service.carouselAdapter?.currentList} ${price()}", Screens.idleUntil(20) { service.floatingWindow.visibility == android.view.View.VISIBLE && price()?.compareTo(last) == 0 })
    }

    @Test
    fun widgetRowsShowTheServersLastPriceOfTheChosenPairs() {
        // putStringList writes the pair list under trading_pair_list into the same editor as the
        // locale, and commit stores both before the app opens.
        Screens.settings.run { putStringList(settingsPrefs.edit().putString("locale", "en"), "trading_pair_list", listOf("BTC_USDT")).commit() }
        Screens.openMain(R.id.marketTabFragment)  // the app has fetched the markets' statuses the widget reads
        val service = org.robolectric.Robolectric.buildService(io.nordadex.stadroid.more.ticker.widget.TickerWidgetService::class.java).create().get()
        val rows = service.onGetViewFactory(null)  // asked again until the app has stored the statuses, as the widget's updates do
        // The wait ends only once the row count matches the one stored pair and the service's
        // markets are filled, so getViewAt builds a row with data.
        assertTrue("${rows.count} ${service.markets.size}", Screens.idleUntil(15) { rows.onDataSetChanged(); rows.count == 1 && service.markets.isNotEmpty() })
        // The row's RemoteViews are applied into a new FrameLayout parent to inflate real views
        // that can be searched by id.
        val row = rows.getViewAt(0).apply(org.robolectric.RuntimeEnvironment.getApplication(), android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()))
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        val last = Screens.server.st.markets.getValue("BTC_USDT").last()
        assertEquals("BTC/USDT", text(R.id.widget_market_name))
        // The price text must be the number, a space and the quote currency; the part before the
        // first space, stripped of commas, must equal the server's last price numerically.
        assertTrue(text(R.id.widget_market_price), text(R.id.widget_market_price).endsWith(" USDT") && java.math.BigDecimal(text(R.id.widget_market_price).substringBefore(" ").replace(",", "")).compareTo(last) == 0)
        Screens.settings.settingsPrefs.edit().putString("locale", "fa").commit()  // in Persian, the price as it is, in its digits
        val fa = rows.getViewAt(0).apply(org.robolectric.RuntimeEnvironment.getApplication(), android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication())).findViewById<TextView>(R.id.widget_market_price).text.toString()
        // The Persian text is parsed with a NumberFormat for fa, which reads that locale's digits
        // and separators, and the parsed number must equal the same last price.
        assertEquals(fa, 0, java.text.NumberFormat.getNumberInstance(java.util.Locale("fa")).parse(fa.substringBefore(" ")).toString().toBigDecimal().compareTo(last))
    }

    @Test  // a tap on the widget's row: the row's fill-in intent goes to the widget's receiver, which starts the main screen on that market
    fun widgetRowOpensThatMarketsPage() {
        // Only the pair list is stored here; the locale is left as it is, since the test reads no
        // text from the row.
        Screens.settings.run { putStringList(settingsPrefs.edit(), "trading_pair_list", listOf("BTC_USDT")).commit() }
        Screens.openMain(R.id.marketTabFragment)  // the app has fetched the markets' statuses the widget reads
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val service = org.robolectric.Robolectric.buildService(io.nordadex.stadroid.more.ticker.widget.TickerWidgetService::class.java).create().get()
        val rows = service.onGetViewFactory(null)
        assertTrue(Screens.idleUntil(15) { rows.onDataSetChanged(); rows.count == 1 && service.markets.isNotEmpty() })
        // field reads a field that is not public by walking up the class chain to the first class
        // that declares the name, so fields of a parent class are reached as well.
        fun field(o: Any, name: String) = generateSequence<Class<*>>(o.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == name } }.getDeclaredField(name).apply { isAccessible = true }.get(o)
        // The row's click is the one action whose class name is SetOnClickResponse; first throws
        // if the row has none.
        val click = (field(rows.getViewAt(0), "mActions") as List<*>).first { it!!.javaClass.simpleName == "SetOnClickResponse" }!!
        // fillIn merges the fill-in intent kept in that response's mResponse onto an intent aimed
        // at TickerWidget, as the launcher does when a row of the list is tapped.
        val tap = android.content.Intent(app, io.nordadex.stadroid.more.ticker.widget.TickerWidget::class.java).apply { fillIn(field(field(click, "mResponse"), "mFillIntent") as android.content.Intent, 0) }
        // The receiver is called directly; the activity it starts is then taken from the
        // application's shadow and built with setup so the main screen actually runs.
        io.nordadex.stadroid.more.ticker.widget.TickerWidget().onReceive(app, tap)
        val main = org.robolectric.Robolectric.buildActivity(io.nordadex.stadroid.main.presentation.MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screens.idleUntil(10) { (Screens.current(main) as? io.nordadex.stadroid.market.presentation.MarketFragment)?.view != null })
        // The market page must get the pair under the argument key market.
        assertEquals("BTC_USDT", Screens.current(main)!!.requireArguments().getString("market"))
        Screens.show(main, "widget-row-market")
    }

    @Test  // placed as a launcher places it (its provider info's layout) and updated through onUpdate: the list shows the stand-in's rows, the next refresh is pending
    fun placedWidgetShowsItsMarketsAndSchedulesItsRefresh() {
        // Two pairs are stored so both the row count and the row order, BTC_USDT then TRX_USDT,
        // can be checked.
        Screens.settings.run { putStringList(settingsPrefs.edit().putString("locale", "en"), "trading_pair_list", listOf("BTC_USDT", "TRX_USDT")).commit() }
        Screens.openMain(R.id.marketTabFragment)  // online; the app has fetched the markets' statuses the widget reads
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The app's manifest must request SCHEDULE_EXACT_ALARM; without it the test fails here
        // before any widget is placed.
        assertTrue("no exact-alarm permission", app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!.contains(android.Manifest.permission.SCHEDULE_EXACT_ALARM))
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)  // a user who allows it
        // The provider XML is read up to its appwidget-provider tag and its android:initialLayout
        // resource id taken, 0 when the attribute is missing, so the widget is built from the
        // layout a launcher would use.
        val layout = app.resources.getXml(R.xml.ticker_widget_info).run { while (name != "appwidget-provider") next(); getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0) }
        val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        // createWidget places a widget for TickerWidget with that layout, and getViewFor returns
        // the view built for the new widget's id.
        val view = widgets.getViewFor(widgets.createWidget(io.nordadex.stadroid.more.ticker.widget.TickerWidget::class.java, layout))
        android.appwidget.AppWidgetHostView(app).addView(view)  // in the launcher's host view (RemoteViews sets a list's adapter only there)
        // return fail(...) ends the test with the view in its message when the layout has no such
        // list.
        val list = view.findViewById<android.widget.ListView?>(R.id.widget_list_markets) ?: return org.junit.Assert.fail("no widget_list_markets in $view")
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        // single() requires exactly one pending alarm, so a refresh scheduled twice fails here.
        val next = alarms.scheduledAlarms.single()
        assertEquals(io.nordadex.stadroid.more.ticker.widget.TickerWidgetReceiver::class.java.name, shadowOf(next.operation).savedIntent.component!!.className)
        // The alarm must be due between tickerUpdateFrequency minus 3 and tickerUpdateFrequency
        // seconds from now; for a frequency of 30 that is 27000 to 30000 ms, the slack covering
        // time spent since the alarm was set.
        assertTrue("${next.triggerAtTime - System.currentTimeMillis()}", next.triggerAtTime - System.currentTimeMillis() in (Screens.settings.tickerUpdateFrequency - 3) * 1000L..Screens.settings.tickerUpdateFrequency * 1000L)
        alarms.fireAlarm(next)  // the refresh updates the widget again
        // The list's adapter is set only once the host view has taken an update, so this waits for
        // two rows.
        assertTrue("${list.adapter?.count}", Screens.idleUntil(5) { list.adapter?.count == 2 })
        // the host's part of notifyAppWidgetViewDataChanged, which Robolectric's AppWidgetManager doesn't pass on: the rows' factory reloads
        fun field(o: Any, name: String) = generateSequence<Class<*>>(o.javaClass) { it.superclass }.first { c -> c.declaredFields.any { it.name == name } }.getDeclaredField(name).apply { isAccessible = true }.get(o)
        (field(field(org.robolectric.shadow.api.Shadow.extract(list.adapter), "adapter"), "val\$remoteViewsFactory") as android.widget.RemoteViewsService.RemoteViewsFactory).onDataSetChanged()
        // rows() builds each adapter row and reads its name, price and change texts in that order,
        // which row[0], row[1] and row[2] below stand for.
        fun rows() = (0 until list.adapter.count).map { i -> list.adapter.getView(i, null, list).run { listOf(R.id.widget_market_name, R.id.widget_market_price, R.id.widget_market_change).map { findViewById<TextView>(it).text.toString() } } }
        // The wait ends when both names appear in the order the pairs were stored.
        assertTrue("${rows()}", Screens.idleUntil(5) { rows().map { it[0] } == listOf("BTC/USDT", "TRX/USDT") })
        for ((row, pair) in rows().zip(listOf("BTC_USDT", "TRX_USDT"))) {
            // The trailing currency and grouping commas are removed before the price is compared
            // numerically with the pair's last price on the server.
            assertEquals("$row", 0, java.math.BigDecimal(row[1].removeSuffix(" USDT").replace(",", "")).compareTo(Screens.server.st.markets.getValue(pair).last()))
            // The change column is checked only for its percent sign, not for its value.
            assertTrue("$row", row[2].endsWith("%"))
        }
        // its settings screen, opened for it, finished with Done: the host, rebuilding it from the views it was given last, gets them wired
        val id = android.appwidget.AppWidgetManager.getInstance(app).getAppWidgetIds(android.content.ComponentName(app, io.nordadex.stadroid.more.ticker.widget.TickerWidget::class.java)).single()
        // The settings activity is opened with that widget's id under EXTRA_APPWIDGET_ID, as a
        // launcher opens it to configure that widget.
        val setting = org.robolectric.Robolectric.buildActivity(io.nordadex.stadroid.more.ticker.widget.WidgetSettingActivity::class.java, android.content.Intent().putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        Screens.tapOn(setting, setting.findViewById(R.id.action_done))
        // The view is rebuilt on each check, so the wait sees the views the host was given after
        // Done; the settings control must have a click listener in them.
        assertTrue(Screens.idleUntil(5) { widgets.reconstructWidgetViewAsIfPhoneWasRotated(id); widgets.getViewFor(id).findViewById<android.view.View>(R.id.widget_settings).hasOnClickListeners() })
    }
}
