/*
 * Declares the progress streams and the retry and refresh actions that observers use on a paged
 * source.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.MutableLiveData
import paging.KeyedPageSource

abstract class ListingPageKeyedDataSource<T> : KeyedPageSource<Int, T>() {
  abstract val networkState: MutableLiveData<NetworkState>
  abstract val initialLoad: MutableLiveData<NetworkState>

  abstract fun retryAllFailed()
  abstract fun refreshLast()
}
