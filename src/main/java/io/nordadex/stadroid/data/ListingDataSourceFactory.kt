/*
 * Builds data sources keyed by page number. Each source gets its pages from the subclass's suspend
 * load: page 0 blocks the caller, and later pages run on a background scope. Every load updates
 * networkState, and the first page also updates initialLoad. The last failed call is kept as a
 * retry closure and the last successful call as a refresh closure. Each new source is posted to
 * sourceLiveData so observers can reach it.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import paging.KeyedPageSource
import scopes.ScopeFactory

abstract class ListingDataSourceFactory<T> : DataSource.Factory<Int, T>() {
  /**
   * Is updated with postValue, so observers see each new source only after the main thread handles
   * the post.
   */
  val sourceLiveData = MutableLiveData<ListingPageKeyedDataSource<T>>()

  abstract suspend fun load(page: Int, pageSize: Int): List<T>

  override fun create(): DataSource<Int, T> {
    val src = object : ListingPageKeyedDataSource<T>() {
      override val networkState = MutableLiveData<NetworkState>()
      override val initialLoad = MutableLiveData<NetworkState>()

      private var retry: (() -> Unit)? = null
      var refreshLast: (() -> Unit)? = null

      override fun loadInitial(
        params: KeyedPageSource.InitialParams<Int>,
        callback: KeyedPageSource.InitialCallback<Int, T>
      ) {
        networkState.postValue(NetworkState.LOADING)
        initialLoad.postValue(NetworkState.LOADING)
        try {
          // the first page is loaded synchronously on the calling thread
          val res: List<T> = runBlocking {
            load(0, params.requestedLoadSize)
          }
          retry = null
          networkState.postValue(NetworkState.LOADED)
          initialLoad.postValue(NetworkState.LOADED)
          // Page 0 was just loaded, so the next key is 1; the previous key is null, so nothing is
          // asked for before it.
          callback.onResult(res, null, 1)
          // This is set only after a success, so refreshLast repeats this initial load with the
          // same params and callback.
          refreshLast = {
            loadInitial(params, callback)
          }
        } catch (e: Exception) {
          retry = {
            loadInitial(params, callback)
          }
          val state = NetworkState.error(e.message ?: "unknown error")
          networkState.postValue(state)
          initialLoad.postValue(state)
        }
      }

      // Each created source has its own scope, which loadAfter and retryAllFailed both use.
      private val scope = ScopeFactory.create(CoroutineDispatchers.background)

      override fun loadAfter(
        params: KeyedPageSource.LoadParams<Int>,
        callback: KeyedPageSource.LoadCallback<Int, T>
      ) {
        networkState.postValue(NetworkState.LOADING)
        scope.launch {
          try {
            val res = load(params.key, params.requestedLoadSize)
            retry = null
            // After page 3 the next request asks for page 4, with the same requested size.
            callback.onResult(res, params.key + 1)
            networkState.postValue(NetworkState.LOADED)
            refreshLast = {
              loadAfter(params, callback)
            }
          } catch (e: Exception) {
            retry = {
              loadAfter(params, callback)
            }
            networkState.postValue(NetworkState.error(e.message ?: "unknown err"))
          }
        }
      }

      override fun loadBefore(
        params: KeyedPageSource.LoadParams<Int>,
        callback: KeyedPageSource.LoadCallback<Int, T>
      ) {
        // ignored, since we only ever append to our initial load
      }

      override fun retryAllFailed() {
        // Clearing it before the launch stops a second call from starting the same retry again; a
        // new failure sets it anew.
        val prevRetry = retry
        retry = null
        if (prevRetry != null) {
          scope.launch {
            prevRetry()
          }
        }
      }

      override fun refreshLast() {
        // Does nothing until some load has succeeded.
        this.refreshLast?.let { this.refreshLast?.invoke() }
      }
    }

    sourceLiveData.postValue(src)
    return src
  }
}
