/*
 * Feeds tickets to the Paging library page by page, using item offsets as keys and turning each
 * ApiResult from getTicketsUseCase into a Paging load result.
 */
package support.ticketing.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.nordadex.stadroid.data.ApiResult
import app.holder.MarketHandle
import io.nordadex.stadroid.more.model.Ticket

class PagedTicketListDataSource(private val getTicketsUseCase: MarketHandle) :
    PagingSource<Int, Ticket>() {

    /**
     * Every page has prevKey null, so this always yields null and a refresh reloads from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Ticket>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Ticket> {
        return try {
            val size = params.loadSize
            // Keys are item offsets: key 40 skips 40 tickets.
            val offset = params.key ?: 0
            val result = getTicketsUseCase(offset, size)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.response
                    // A short page ends paging: with loadSize 20 and key 40, twenty tickets give
                    // nextKey 60, twelve give null.
                    LoadResult.Page(
                        data = data,
                        prevKey = null,
                        nextKey = if (data.size < size) null else offset + data.size
                    )
                }
                is ApiResult.HttpException -> {
                    LoadResult.Error(result.exception)
                }
                is ApiResult.NetworkException -> {
                    LoadResult.Error(result.exception)
                }
                else -> {
                    // Any other ApiResult marks this source invalid so Paging creates a new one.
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
