package notification.remote

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.session3.NotificationsFetch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.notification.data.model.Notification
import kotlinx.coroutines.withContext
import notification.usecase.GetNotificationsUseCase

/**
 * A data source keyed by item offset; each key is used as the skip.
 */
class PageKeyedNotificationDataSource(
    private val getNotificationsUseCase: GetNotificationsUseCase
) : PagingSource<Int, Notification>() {


    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? {
        // load never sets prevKey, so this is null and a refresh restarts at offset 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        try {
            val pageSize = params.loadSize
            // The key is the item offset. For example, key 60 gives skip 60, and a null first
            // key gives 0.
            val skip = params.key ?: 0
            val take = pageSize
            // The fetch runs on the repository's IO dispatcher.
            val result = withContext(getNotificationsUseCase.repository.ioDispatcher) {
                NotificationsFetch(
                    getNotificationsUseCase.repository,
                    skip,
                    take
                )
            }
            // A result other than success, network or HTTP failure returns Invalid, which makes
            // Paging reload the source.
            return when (result) {
                is ApiResult.Success -> {
                    // A page shorter than take ends paging. Otherwise the next key is skip plus
                    // the items loaded. Only forward paging is supported, so prevKey stays null.
                    val next = if (result.response.size < take) null else skip + result.response.size
                    LoadResult.Page(
                        data = result.response,
                        prevKey = null,
                        nextKey = next
                    )
                }

                is ApiResult.NetworkException -> {
                    LoadResult.Error(result.exception)
                }

                is ApiResult.HttpException -> LoadResult.Error(result.exception)
                else -> LoadResult.Invalid()
            }
        } catch (e: Exception) {
            // Any exception thrown during the load becomes an Error result instead of propagating.
            return LoadResult.Error(e)
        }
    }
}
