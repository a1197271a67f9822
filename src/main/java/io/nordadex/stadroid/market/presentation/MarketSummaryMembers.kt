package io.nordadex.stadroid.market.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.BalanceOverview

/** The pair's two balances, as the market header shows them. */
class MarketWallets(val base: BalanceOverview?, val quote: BalanceOverview?)

/** Both balances of the pair, again whenever either changes. */
val MarketViewModel.wallets: LiveData<MarketWallets?>
    get() = MediatorLiveData<MarketWallets?>().apply {
        addSource(baseBalance) { value = MarketWallets(it, quoteBalance.value) }
        addSource(quoteBalance) { value = MarketWallets(baseBalance.value, it) }
    }

/** Puts the pair's balances into the amounts the trade fields read. */
fun MarketViewModel.updateUser(base: BalanceOverview?, quote: BalanceOverview?) {
    fromBalance.value = base?.available
    toBalance.value = quote?.available
}

/** A market request the server refused. */
val MarketViewModel.errorEvent: LiveData<ApiResult<*>?>
    get() = MediatorLiveData<ApiResult<*>?>().apply {
        addSource(marketResult) { event -> event.peekContent().takeIf { it is ApiResult.HttpException }?.let { value = it } }
    }

/** The message of a market request that did not reach the server. */
val MarketViewModel.errorMessage: LiveData<String?>
    get() = MediatorLiveData<String?>().apply {
        addSource(marketResult) { event -> (event.peekContent() as? ApiResult.NetworkException)?.let { value = it.exception.message } }
    }
