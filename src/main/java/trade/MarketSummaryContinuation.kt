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
