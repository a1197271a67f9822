/*
 * Loads security logs page by page for Paging, keyed by item offset, from the repository's remote
 * data source on the IO dispatcher, filtered by optional type and date strings. A success becomes
 * a Page, HTTP and network failures become Error, any other result becomes Invalid, and any thrown
 * exception becomes Error. Paging moves forward only, because prevKey is always null.
 */
package app.securitylogs

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.market.holder.MarketRepositoryHolder
import app.security.getSecurityLogs
import io.nordadex.stadroid.more.model.SecurityLog
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecurityLogPagingSource(
    private val getSecurityLogsUseCase: MarketRepositoryHolder,
    private val typeFilter: String?,
    private val dateFilter: String?
) : PagingSource<Int, SecurityLog>() {

    /**
     * Every page built in load has a null prevKey, so this returns null and a refresh starts again
     * at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SecurityLog>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SecurityLog> {
        try {
            val pageSize = params.loadSize
            // The key is an item offset. For example, key 40 starts at offset 40,
            // and a null key starts at 0.
            val start = params.key ?: 0
            val repository = getSecurityLogsUseCase.repository
            val result = withContext(Dispatchers.IO) {
                repository.remoteDataSource.parseResult { repository.remoteDataSource.getSecurityLogs(start, pageSize, typeFilter, dateFilter) }
            }
            when (result) {
                is ApiResult.Success -> {
                    return LoadResult.Page(
                        data = result.response,
                        prevKey = null,
                        nextKey = if (result.response.size < pageSize) null else start + result.response.size
                    )
                }
                is ApiResult.HttpException -> {
                    return LoadResult.Error(result.exception)
                }
                is ApiResult.NetworkException -> {
                    return LoadResult.Error(result.exception)
                }
                else -> {
                    // Invalid tells Paging to drop this source and ask for a new one.
                    return LoadResult.Invalid()
                }
            }
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }
}
