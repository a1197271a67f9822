/*
 * Fetches the markets and stores them, skipping a null result.
 */
package app.myorders.tasks

import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel

suspend fun GetAllMarketsContinuation(model: MyOrderViewModel) {
    model.getMarketUseCase.fetchMarkets()?.let {
        model.markets.value = it
    }
}
