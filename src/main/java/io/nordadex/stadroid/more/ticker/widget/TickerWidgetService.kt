/*
 * Supplies the rows of the ticker widget's market list. onCreate reads the user's selected pairs
 * once and starts a first fetch of their statuses. Each time the host reports changed data, the
 * inner factory blocks in onDataSetChanged while loadTickerMarkets fetches all markets and the
 * selected pairs' statuses again. getViewAt builds one row per status, using the matching market
 * for symbols and price step, and attaches a fill-in intent that completes TickerWidget's click
 * template.
 */
package io.nordadex.stadroid.more.ticker.widget

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.exbito.app.R
import app.ui3.formatChangePercent
import app.ui3.formatToStep
import app.ui3.getCoinName
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.util.UserSettings
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ticker2.InjectingWidgetService
import app.data.provider.TradeHistoryProvider
import app.data.provider.TickerProvider

class TickerWidgetService : InjectingWidgetService() {
    var selectedPairs =  emptyList<String>()

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var tickerProvider: TickerProvider

    @Inject
    lateinit var getBatchMarketImmediatelyUseCase: TradeHistoryProvider

    @Volatile
    var markets: List<Market> = emptyList()
    @Volatile
    var marketStatuses: List<MarketStatus> = emptyList()

    var stateJob: Job = Job()
    var scopeJob: Job = Job()
    override fun onGetViewFactory(intent: Intent?) = WidgetItemFactory()

    override fun onCreate() {
        super.onCreate()
        // Pairs are read only here, so a change made on the settings screen reaches the list only
        // after the service is created again.
        selectedPairs = userSettings.tradingPairList?.toList() ?: emptyList()
        stateJob = Job()
        CoroutineScope(Dispatchers.Main + stateJob).launch {
            if (marketStatuses.isEmpty()) {
                marketStatuses = getBatchMarketImmediatelyUseCase(selectedPairs)
            }
        }

    }

    override fun onDestroy() {
        stateJob.cancel()
        scopeJob.cancel()
        super.onDestroy()
    }

    suspend fun loadTickerMarkets() {
        coroutineScope {
            markets = tickerProvider.getMarkets()
            marketStatuses = getBatchMarketImmediatelyUseCase(selectedPairs)
        }
    }

    inner class WidgetItemFactory : RemoteViewsService.RemoteViewsFactory {
        override fun onCreate() {}
        override fun onDestroy() {}

        /**
         * The list has one row per fetched status; markets only supplies details for those rows.
         */
        override fun getCount() = marketStatuses.size

        override fun getViewAt(position: Int): RemoteViews {
            // Switches the service's resources to the user's chosen locale and layout direction
            // before the row is built.
            val configuration: Configuration = resources.configuration
            configuration.locale = Locale(userSettings.locale)
            configuration.setLayoutDirection(Locale(userSettings.locale))
            resources.updateConfiguration(configuration, resources.displayMetrics)
            val isPersian = userSettings.locale.lowercase() == "fa"
            return RemoteViews(
                baseContext.packageName,
                R.layout.ticker_widget_item,
            ).apply {
                val marketStatus = marketStatuses[position]
                val market = markets.firstOrNull { it.name == marketStatus.market }
                // Each status name must contain an underscore: "BTC_USDT" gives coin "BTC" and
                // base "USDT". In Persian both are replaced by getCoinName; otherwise the matched
                // market's symbols are used when a match exists.
                val coinAbbr = marketStatus.market.split("_")[0]
                val baseAbbr = marketStatus.market.split("_")[1]
                var coinName =
                    if (isPersian) coinAbbr.getCoinName(baseContext)
                    else  market?.baseCurrencySymbol ?: coinAbbr
                var baseName =
                    if (isPersian) baseAbbr.getCoinName(baseContext)
                    else market?.quoteCurrencySymbol ?: baseAbbr

                setTextViewText(R.id.widget_market_name, "$coinName/$baseName")

                val changePercent = formatChangePercent(marketStatus)
                // The badge colour follows the sign in the formatted text: text containing '+' is
                // positive, '-' is negative, and anything else is neutral.
                val backgroundRes =
                    if (changePercent.contains('+')) {
                        R.drawable.market_positive_change_background
                    } else if (changePercent.contains('-')) {
                        R.drawable.market_negative_change_background
                    } else {
                        R.drawable.market_neutral_change_background
                    }

                val numberFormat = NumberFormat.getNumberInstance(Locale(userSettings.locale))
                val last = (
                    if (isPersian) numberFormat.format(marketStatus.last)
                    else marketStatus.last.formatToStep(market?.priceStep)
                    ) + " " + baseName

                val formatProgressPercent =
                    if (isPersian) numberFormat.format(changePercent.replace("%", "").toFloat()) + "%"
                    else changePercent
                setTextViewText(R.id.widget_market_price, last)
                setTextViewText(R.id.widget_market_change, formatProgressPercent)
                setInt(R.id.widget_market_change, "setBackgroundResource", backgroundRes)

                val bundle = Bundle()
                // On click this is merged into TickerWidget's template, so TickerWidget.onReceive
                // gets this market name; a null name makes the click do nothing.
                bundle.putString("widget_market", market?.name)
                val fillIntent = Intent().also { it.putExtras(bundle) }
                setOnClickFillInIntent(R.id.widget_item, fillIntent)
            }
        }

        override fun getLoadingView() = RemoteViews(baseContext.packageName, R.layout.empty_state_view)

        override fun getViewTypeCount() = 1

        override fun getItemId(position: Int) = position.toLong()

        override fun hasStableIds() = true

        /**
         * Blocks until loading finishes, so the rebuild that follows uses the fresh values.
         */
        override fun onDataSetChanged() {
            scopeJob = Job()
            runBlocking {
                loadTickerMarkets()
            }
        }
    }
}
