/*
 * Pages through one ticket's messages for the Paging library, keyed by item offset, turning each
 * ApiResult from getTicketMessagesUseCase into a load result; ticketId stays fixed for the
 * source's lifetime.
 */
package support.ticketing.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.nordadex.stadroid.data.ApiResult
import app.holder.OrderHandle
import io.nordadex.stadroid.more.model.TicketMessage

class PagedTicketMessageDataSource(
    private val ticketId: Long,
    private val getTicketMessagesUseCase: OrderHandle
) :
    PagingSource<Int, TicketMessage>() {

    /**
     * Since prevKey is always null, the refresh key is null and a reload restarts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, TicketMessage>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TicketMessage> {
        return try {
            val size = params.loadSize
            // Keys are item offsets: key 30 skips 30 messages.
            val offset = params.key ?: 0
            val result = getTicketMessagesUseCase(ticketId, offset, size)
            when (result) {
                is ApiResult.Success -> {
                    val data = result.response
                    // Paging only moves forward; loadSize 30 at key 30 returning 30 messages gives
                    // nextKey 60, while fewer ends the list.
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
                    LoadResult.Invalid()
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call are reported as load errors instead of propagating.
            LoadResult.Error(e)
        }
    }
}
