package io.nordadex.stadroid.data

import androidx.lifecycle.Transformations
import androidx.paging.toLiveData

// Builds a paged list from the factory and exposes the current data source's load states,
// refresh and retry actions.
fun <T> ListingDataSourceFactory<T>.listing(): Listing<T> {
    // Each page holds 20 items.
    val pagedList = toLiveData(pageSize = 20)
    // switchMap follows each new data source, so observers see the current source's state.
    val initialLoad = Transformations.switchMap(sourceLiveData) {
        (it as ListingPageKeyedDataSource<T>).initialLoad
    }
    val networkState = Transformations.switchMap(sourceLiveData) {
        (it as ListingPageKeyedDataSource<T>).networkState
    }
    // Refresh and retry act on the latest source and do nothing before one exists.
    return Listing(
        pagedList,
        networkState,
        initialLoad,
        {
            (sourceLiveData.value as ListingPageKeyedDataSource<T>?)?.invalidate()
        },
        {
            (sourceLiveData.value as ListingPageKeyedDataSource<T>?)?.retryAllFailed()
        }
    )
}
