/*
 * Pages swap transaction history for Paging 3, keying each page by the item offset it starts at.
 * Each load asks the use case for loadSize items from that offset, sorted newest first by
 * createdAt, with the optional date and currency filters.
 */
package swaps.history

import androidx.paging.PagingSource
import androidx.paging.PagingState

import io.nordadex.stadroid.data.ApiResult

import swap.usecase.SwapTransactionListUseCase

class PageKeyedSwapsDataSource(
    private val sourceCurrency: String?,
    private val destCurrency: String?,
    private val dateFilter: String?,
    private val swapTransactionListUseCase: SwapTransactionListUseCase,
) : PagingSource<Int, Any>() {
    /**
     * Every page is built with a null prevKey, so this returns null and a refresh reloads from
     * offset 0 rather than around the anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Keys are item offsets, so the offset is the key itself.
            val offset = params.key ?: 0
            val result = swapTransactionListUseCase(
                params.loadSize,
                offset,
                "-createdAt",
                dateFilter,
                sourceCurrency,
                destCurrency,
            )
            when (result) {
                is ApiResult.Success -> {
                    val response = result.response
                    // A full page means more may follow. For example, 60 items from offset 0
                    // give next 60.
                    val next = if (response.size >= params.loadSize) offset + response.size else null
                    // With prevKey null, paging runs forward only from the first page.
                    LoadResult.Page(response, null, next)
                }
                is ApiResult.HttpException -> LoadResult.Error(result.exception)
                is ApiResult.NetworkException -> LoadResult.Error(result.exception)
                else -> LoadResult.Invalid()
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
