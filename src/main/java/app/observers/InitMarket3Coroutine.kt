/*
 * Fetches the named market's status into the view model's third slot.
 */
package app.observers

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel

suspend fun TripleMarketViewModel.initMarket3(marketName: String ) {
    thirdMarketStatus = marketStatusUseCase.getMarketStatus(marketName)
}
