/*
 * Feeds the Paging library balance history pages for one asset and optional chain, numbered from
 * 0. Each load asks the use case for one page and maps its ApiResult to a page, an error or an
 * invalid result. Paging runs forward only and stops once a page comes back empty.
 */
package app.price

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.wallet.usecase.GetBalanceHistoryUseCase
import io.nordadex.stadroid.data.ApiResult

class BalanceHistoryPageSource(
    private val assetName: String,
    private val chain: String?,
    private val getBalanceHistoryUseCase: GetBalanceHistoryUseCase
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // Every page this source returns has a null prevKey, so this yields null and a refresh
        // reloads from page 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val history = getBalanceHistoryUseCase.getBalanceHistory(
                assetName, chain, params.key ?: 0
            )
            when (history) {
                is ApiResult.Success -> {
                    LoadResult.Page(
                        data = history.response,
                        prevKey = null,
                        // A non-empty page means there may be more to load
                        nextKey = if (history.response.isNotEmpty()) {
                            // A null key means the first load, which fetched page 0, so the next
                            // key is 1; page 3 leads to 4.
                            params.key?.plus(1) ?: 1
                        } else null
                    )
                }

                is ApiResult.HttpException -> LoadResult.Error(history.exception)
                is ApiResult.NetworkException -> LoadResult.Error(history.exception)
                else -> LoadResult.Invalid()
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
