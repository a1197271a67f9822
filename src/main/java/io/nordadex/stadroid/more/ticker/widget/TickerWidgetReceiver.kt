/*
 * Turns any broadcast it receives into a standard widget-update broadcast for TickerWidget,
 * carrying the ids of every placed ticker widget, so each one runs onUpdate and rebuilds. The
 * incoming intent's action and extras are never read.
 */
package io.nordadex.stadroid.more.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import io.nordadex.stadroid.Application
import app.ticker2.InjectingWidgetReceiver

class TickerWidgetReceiver : InjectingWidgetReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Intent(context, TickerWidget::class.java).also {
            it.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val appWidgetManager = AppWidgetManager.getInstance(Application.instance)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context!!,
                    TickerWidget::class.java
                )
            )
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(it)
        }
    }
}
