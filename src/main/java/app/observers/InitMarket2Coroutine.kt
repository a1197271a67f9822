/*
 * Fetches the named market's status into the view model's second slot.
 */
package app.observers

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel

suspend fun TripleMarketViewModel.initMarket2(marketName: String ) {
    secondMarketStatus = marketStatusUseCase.getMarketStatus(marketName)
}
