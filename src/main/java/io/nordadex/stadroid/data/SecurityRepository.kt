/*
 * Loads security logs from the API client on an IO coroutine scope and exposes them as LiveData.
 * getLastLogin asks for one "login" entry and posts it, or null. getSecurityLogs builds a paged
 * Listing whose refresh invalidates the current data source and whose retry replays that source's
 * pending action.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.toLiveData
import datasource.SecurityLogDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

object SecurityRepository {
    private var job: Job? = null
    /**
     * This scope is object-wide, so the requests it launches are not tied to any caller's
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun getLastLogin(): LiveData<SecurityLog?> {
        val data = MutableLiveData<SecurityLog?>()
        // The LiveData is returned before the request finishes, so observers see the posted result
        // only later.
        scope.launch {
            try {
                val response = stemeraldApiClient.getSecurityLogs(
                    size = 1,
                    type = "login"
                ).await()
                // An empty response posts null, as both failure branches do, so observers cannot
                // tell "no login" from an error.
                data.postValue(response.firstOrNull())
            } catch (httpException: HttpException) {
                data.postValue(null)
                Timber.e(httpException)
            } catch (exception: Exception) {
                data.postValue(null)
                Timber.e(exception)
            }
        }
        return data
    }

    fun getSecurityLogs(
        type: String? = null,
        createdAt: String? = null
    ): Listing<SecurityLog> {
        val sourceFactory = SecurityLogDataSourceFactory(type, createdAt)
        // Builds a paged list that loads 20 entries per page, using the type and createdAt filters
        // given to the factory.
        val livePagedList = sourceFactory.toLiveData(pageSize = 20)
        // switchMap follows whichever source the factory currently holds, so after an invalidate
        // the state comes from the new source.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) { it.refreshState }
        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData) { it.networkState }
        return Listing(
            pagedList = livePagedList,
            networkState = networkState,
            refresh = {
                sourceFactory.sourceLiveData.value?.invalidate()
            },
            refreshState = refreshState,
            retry = {
                // Runs the pending retry action once, on the data source's own scope
                sourceFactory.sourceLiveData.value?.run {
                    // Clearing retry before launching means repeated retry calls run a pending
                    // action at most once.
                    val prevRetry = retry
                    retry = null
                    if (prevRetry != null) {
                        scope.launch {
                            prevRetry()
                        }
                    }
                }
            }
        )
    }
}
