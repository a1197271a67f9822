/*
 * Refreshes the use case with the new favorite flag, then fetches with it. On a non-successful
 * result it refreshes again with the inverted flag.
 */
package app.market.list

import app.ui.Event
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel

class MarketFavoriteUpdater(
    private val viewModel: MarketListViewModel,
    private val marketName: String,
    private val isFavorite: Boolean,
) {

    suspend fun update() {
        viewModel.favoriteMarketUseCase.refreshMarket(marketName, isFavorite)
        val result = viewModel.favoriteMarketUseCase.fetchMarket(marketName, isFavorite)
        if (result !is ApiResult.Success) {
            // reverse the state
            viewModel.favoriteMarketUseCase.refreshMarket(marketName, !isFavorite)
        }
        // The result is posted whether or not it succeeded; postValue lets this run off the main
        // thread.
        viewModel.selectedMarketResult.postValue(Event(result))
    }
}
