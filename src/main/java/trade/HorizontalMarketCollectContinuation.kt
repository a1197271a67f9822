/*
 * Clears the horizontal trade screen's sell and buy order forms and their volume labels on each
 * current market emission, then refreshes the market views. The call suspends for as long as the
 * collection runs, so the caller's coroutine decides when it stops.
 */
package trade

import android.view.View
import android.widget.EditText
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment

suspend fun horizontalMarketCollectContinuation(
    fragment: HorizontalTradeFragment,
    view: View
) {
    // On every market change, clear the order inputs and refresh the views
    fragment.viewModel.currentMarket.collect {
        // Each price and amount field is a nested layout whose inner EditText reuses the id input,
        // so the outer id is looked up first.
        view.findViewById<View>(R.id.input_sell_price).findViewById<EditText>(R.id.input).text.clear()
        view.findViewById<View>(R.id.input_sell_amount).findViewById<EditText>(R.id.input).text.clear()
        view.findViewById<MaterialTextView>(R.id.quote_vol).text = ""
        view.findViewById<View>(R.id.input_buy_price).findViewById<EditText>(R.id.input).text.clear()
        view.findViewById<View>(R.id.input_buy_amount).findViewById<EditText>(R.id.input).text.clear()
        view.findViewById<MaterialTextView>(R.id.base_vol).text = ""
        // This runs last, after every input and volume label has been emptied for the new market.
        fragment.refreshMarketViews(view)
    }
}
