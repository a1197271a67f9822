package trade

import io.nordadex.stadroid.market.presentation.trade.TradeFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The drawer's market pick: the trade screen's view model moves to [market], which reloads its data. */
class MarketChangeCoroutine(private val fragment: TradeFragment, private val market: String, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<*>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        fragment.viewModel.marketName.value = market
        return Unit
    }
}
