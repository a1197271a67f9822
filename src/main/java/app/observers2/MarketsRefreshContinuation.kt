/*
 * Suspends until the markets use case has fetched the markets.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

suspend fun refreshMarkets(viewModel: DashboardViewModel) {
    viewModel.refreshMarketsUseCase.fetchMarketsResult()
}
