package app.ext

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.nordadex.stadroid.component.stateview.StateViewComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The list's refresh states (skeleton, error, empty, list) with a swipe-to-refresh view, while [scope] lives. */
fun PagingDataAdapter<*, *>.handlePagedListWithPageType(
    scope: CoroutineScope, recyclerView: View, stateView: StateViewComponent, refreshView: SwipeRefreshLayout?,
    shimmerLoadingLayout: Int, pageType: ListScreen, getMaxIndex: ((Boolean) -> Unit)?, query: ((Int) -> Unit)?
) {
    scope.launch {
        handlePagedListShowSkeletonLoading(getMaxIndex, recyclerView, null, stateView, shimmerLoadingLayout, pageType, refreshView, query)
    }
}

/** The same states for a list without swipe-to-refresh, under the names the charity history passes. */
fun handlePagedListWithPageType(
    adapter: PagingDataAdapter<*, *>, coroutineScope: CoroutineScope, recyclerView: View, stateView: StateViewComponent,
    listScreen: ListScreen, noDataBehaviour: ((Boolean) -> Unit)?, populateCache: ((Int) -> Unit)?, loadingLayout: Int,
) = adapter.handlePagedListWithPageType(coroutineScope, recyclerView, stateView, null, loadingLayout, listScreen, noDataBehaviour, populateCache)
