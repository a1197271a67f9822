package io.nordadex.stadroid.more.ticker.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject

/**
 * Settings screen hosted by WidgetSettingActivity. It sets the refresh interval and opens the
 * trading-pair picker.
 */
@AndroidEntryPoint
class TickerWidgetSettingFragment : Hilt_TickerWidgetSettingFragment() {
    @Inject lateinit var userSettings: UserSettings
    val updateIntervals: ArrayList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fargment_ticker_widget_setting, container, false)
    }

    /**
     * Done in onResume so the count updates after returning from the pair list (MarketTabsFragment) via the
     * back stack.
     */
    override fun onResume() {
        super.onResume()
        // Blank entries are not counted. A null pair list shows 0.
        val count = userSettings.tradingPairList?.filter { it != "" }?.size ?: 0
        val sum = view?.findViewById<TextView>(R.id.selected_value)
        sum?.text = "$count ${getString(R.string.pairs)}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.ticker_widget))
        updateIntervals.clear()
        updateIntervals.addAll(resources.getStringArray(R.array.widget_update_interval).toList())
        requireView().findViewById<TextView>(R.id.update_selected_value).text = buildString {
                append(userSettings.tickerUpdateFrequency.toString())
                append(" ")
                append(getString(R.string.second))
            }
        requireView().findViewById<LinearLayout>(R.id.update_layout).setOnClickListener {
            // Each interval entry must parse as an integer number of seconds. The chosen value is
            // stored directly as tickerUpdateFrequency.
            AlertDialog.Builder(requireContext())
                .setItems(updateIntervals.toTypedArray()) { _, which ->
                    userSettings.tickerUpdateFrequency = updateIntervals[which].toInt()
                    requireView().findViewById<TextView>(R.id.update_selected_value).text =
                        "${userSettings.tickerUpdateFrequency} ${getString(R.string.second)}"
                }
                .show()
        }
        requireView().findViewById<MaterialCardView>(R.id.trading_pair_layout).setOnClickListener {
            // The pair list (MarketTabsFragment) with this screen's pairs checked, on the back stack so Back returns here
            // and onResume recounts the selected pairs: by the navigation from More, in the widget's settings activity
            // by its container (ClickRouter 20).
            app.observer.ClickRouter(this, 20).onClick(it)
        }
    }
}
