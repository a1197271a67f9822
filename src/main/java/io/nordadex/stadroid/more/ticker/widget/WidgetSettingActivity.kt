/*
 * Hosts TickerWidgetSettingFragment under a toolbar whose back arrow closes the screen, and
 * reports back whether setup was confirmed. The result starts as RESULT_CANCELED, so leaving
 * without pressing Done returns that. Done asks for a rebuild of the widget whose id came with the
 * launching intent, then returns RESULT_OK with that id.
 */
package io.nordadex.stadroid.more.ticker.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.exbito.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import io.nordadex.stadroid.ui.BaseActivity

class WidgetSettingActivity :  BaseActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_setting)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        curveCornerOfContainerLayout(findViewById<MaterialCardView>(R.id.container_holder))
        supportActionBar?.apply{
            setDisplayHomeAsUpEnabled(true)
            show()
            findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener{
                finish()
            }
        }
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, TickerWidgetSettingFragment())
            .commit()
        setResult(RESULT_CANCELED)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_widget_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                // Falls back to INVALID_APPWIDGET_ID when the launching intent has no id, and that
                // value is then used for both the broadcast and the result.
                val widgetId = intent?.extras?.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

                // TickerWidget.onUpdate builds the layout with its list adapter and click handlers.
                sendBroadcast(Intent(this, TickerWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
                val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_OK, resultValue)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
