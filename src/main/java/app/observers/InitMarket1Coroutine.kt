/*
 * Fetches the named market's status into the view model's first slot.
 */
package app.observers

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel

suspend fun TripleMarketViewModel.initMarket1(marketName: String ) {
    firstMarketStatus = marketStatusUseCase.getMarketStatus(marketName)
}
