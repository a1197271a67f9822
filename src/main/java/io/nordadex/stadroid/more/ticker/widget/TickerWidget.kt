/*
 * Runs the home-screen ticker widget. For each widget id, while the device is online, onUpdate
 * builds the layout: a settings button, a refresh button, the refresh time and a market list whose
 * rows come from TickerWidgetService. It then pushes the layout and asks the host to reload the
 * list. Clicking a row sends a broadcast back to this class, where onReceive opens MainActivity on
 * that market. The injected TickerAlarmScheduler is started when the first widget is placed,
 * rescheduled after each rebuild, and its alarm is cancelled when the last widget is removed.
 */
package io.nordadex.stadroid.more.ticker.widget

import app.ui4.TrackedEvent
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.exbito.app.R
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.util.UserSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.device.isConnected
import app.ticker2.InjectingWidgetProvider
import app.ticker2.TickerAlarmScheduler
import app.util3.AppHelpers.Companion.trackEvent

class TickerWidget : InjectingWidgetProvider() {
    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var tickerUpdateManager: TickerAlarmScheduler

    var pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
    init {
        // List items are filled in at click time, so the template must stay mutable on Android 12+
        pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    override fun onDisabled(context: Context) {
        trackEvent(TrackedEvent.ActionDisableWidgetMarkets, null)
        // Cancels the scheduler's own pending intent through its alarm manager, so no periodic
        // refresh fires once no widget is left.
        tickerUpdateManager.alarmManager.cancel(tickerUpdateManager.pendingIntent)
    }

    override fun onEnabled(context: Context) {
        trackEvent(TrackedEvent.ActionEnableWidgetMarkets, null)
        tickerUpdateManager.schedule(true)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Only row clicks carry this extra, so update broadcasts stop here after the base class
        // has handled them. A row whose status had no matching market puts a null name, and its
        // click also stops here.
        val widgetMarket = intent?.getStringExtra("widget_market") ?: return
        userSettings.settingsPrefs.edit().putBoolean("widget_market", true)
            .apply()
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("widget_market", widgetMarket)
        }
        // From Android 12 the activity is started directly from the receiver's context, which
        // needs NEW_TASK because that context is not an activity. CLEAR_TOP drops activities above
        // an existing MainActivity. Older versions send a PendingIntent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(launchIntent)
        } else {
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                .send()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            if (context.isConnected()) {
                val app = Application.instance
                val openSettingsIntent = Intent(app, WidgetSettingActivity::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Using the widget id as the request code keeps a separate settings PendingIntent
                // per widget, each with its own id extra.
                val clickSettingsIntent =
                    PendingIntent.getActivity(app, appWidgetId, openSettingsIntent, pendingIntentFlags)

                val intent = Intent(app, TickerWidgetService::class.java)
                val widget = RemoteViews(app!!.packageName, R.layout.ticker_widget).apply {
                    setOnClickPendingIntent(R.id.widget_settings, clickSettingsIntent)
                    // The refresh button sends the standard update broadcast with every current
                    // widget id, so pressing it on one widget rebuilds all of them. The fixed
                    // request code 109 gives one shared PendingIntent.
                    val updateIntent = Intent(app, TickerWidget::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            AppWidgetManager.getInstance(Application.instance)
                                .getAppWidgetIds(ComponentName(app, TickerWidget::class.java))
                        )
                    }
                    val updatePendingIntent = PendingIntent.getBroadcast(
                        app,
                        109,
                        updateIntent,
                        pendingIntentFlags
                    )
                    setOnClickPendingIntent(R.id.widget_update, updatePendingIntent)
                    // Shows the local time of this rebuild; 14 March 09:05:07 prints as "03-14
                    // 09:05:07".
                    setTextViewText(
                        R.id.widget_update_time,
                        SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(
                            Date()
                        )
                    )

                    // Android ignores extras when it compares intents. Setting the intent's own
                    // URI as its data makes each widget's template distinct, even though all
                    // templates use request code 0. Row fill-in intents add the market extra
                    // later.
                    val template = Intent(app, TickerWidget::class.java).apply {
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                    }
                    val templateIntent = PendingIntent.getBroadcast(
                        app,
                        0,
                        template,
                        pendingIntentFlags
                    )
                    setPendingIntentTemplate(R.id.widget_list_markets, templateIntent)
                    setRemoteAdapter(R.id.widget_list_markets, intent)
                }
                appWidgetManager.updateAppWidget(appWidgetId, widget)
                // This makes the list's factory run onDataSetChanged, which reloads the markets
                // before the rows are drawn again.
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    appWidgetId,
                    R.id.widget_list_markets
                )
                tickerUpdateManager.schedule(false)
            }
        }
    }
}
