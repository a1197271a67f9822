package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.marketDealsSubscription
import io.nordadex.stadroid.market.data.model.MarketDeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Streams a market's recent deals (init, update, insert) from the websocket into [sink], in [scope].
 */
class WithdrawProvider(@JvmField val repository: MarketRepository) {
    operator fun invoke(scope: CoroutineScope, market: String, sink: (List<MarketDeal>?, List<MarketDeal>?, List<MarketDeal>?) -> Unit) =
        scope.launch { repository.marketDealsSubscription(market, sink) }
}
