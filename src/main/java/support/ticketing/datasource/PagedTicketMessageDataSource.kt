package support.ticketing.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.nordadex.stadroid.data.ApiResult
import app.holder.OrderHandle
import io.nordadex.stadroid.more.model.TicketMessage

/**
 * Pages the messages of one ticket; ticketId is fixed, so another ticket needs a new source.
 */
class PagedTicketMessageDataSource(
    private val ticketId: Long,
    private val getTicketMessagesUseCase: OrderHandle
) :
    PagingSource<Int, TicketMessage>() {

    override fun getRefreshKey(state: PagingState<Int, TicketMessage>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TicketMessage> {
        return try {
            val size = params.loadSize
            // Page index times size: key 3 with size 10 skips 30 messages.
            val offset = (params.key ?: 0) * size
            val result = getTicketMessagesUseCase(ticketId, offset, size)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.response
                    // Paging only moves forward; a page shorter than size ends it.
                    LoadResult.Page(
                        data = data,
                        prevKey = null,
                        nextKey = if (data.size < size) null else (params.key ?: 0) + 1
                    )
                }
                is ApiResult.HttpException -> {
                    LoadResult.Error(result.exception)
                }
                is ApiResult.NetworkException -> {
                    LoadResult.Error(result.exception)
                }
                else -> {
                    // Other result kinds invalidate the source, forcing a fresh reload.
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
