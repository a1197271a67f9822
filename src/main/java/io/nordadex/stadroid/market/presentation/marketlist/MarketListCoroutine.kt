/*
 * Suspends until the view model's refresh use case has fetched the markets result.
 */
package io.nordadex.stadroid.market.presentation.marketlist

internal suspend fun MarketListCoroutine(viewModel: MarketListViewModel) {
    viewModel.refreshMarketsUseCase.fetchMarketsResult()
}
