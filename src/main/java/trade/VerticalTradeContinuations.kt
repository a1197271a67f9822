package trade

import android.view.View
import android.widget.EditText
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import kotlinx.coroutines.CoroutineScope

/** The block VerticalTradeFragment launches on its view: it starts the last-price observation (completion is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TradeStateCollector(fragment: VerticalTradeFragment, view: View, completion: Any?): suspend CoroutineScope.() -> Unit =
    { lastPriceContinuation(fragment, view) }

/** The collector of the current market's name: a new market clears the order inputs, as on the horizontal form. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun VerticalMarketNameContinuation(view: View, completion: Any?): suspend (String) -> Unit = {
    view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input).text.clear()
    view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input).text.clear()
    view.findViewById<MaterialTextView>(R.id.quote_vol).text = ""
}
