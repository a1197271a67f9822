package trade

import android.view.View
import io.nordadex.stadroid.market.presentation.trade.TradeFragment

suspend fun marketSummaryContinuation(
    fragment: TradeFragment,
    view: View,
    marketName: String
) {
    // Only delegates to showSettingsMenu, anchored on the given view with this market name.
    fragment.showSettingsMenu(view, marketName)
}

/** The collector of the current market's name, as TradeFragment hands it over (completion is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun MarketSummaryContinuation(fragment: TradeFragment, view: View, completion: Any?): suspend (String) -> Unit =
    { marketSummaryContinuation(fragment, view, it) }
