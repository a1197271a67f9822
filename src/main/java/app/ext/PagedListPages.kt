package app.ext

import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.nordadex.stadroid.component.stateview.StateViewComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The list's states as handlePagedListWithPageType; [onErrorReset] runs when a refresh starts, [onPageLoaded] gets the item count and whether it failed when one ends. */
fun PagingDataAdapter<*, *>.handlePagedListWithPageType(
    scope: CoroutineScope, refreshView: SwipeRefreshLayout?, recyclerView: View, stateView: StateViewComponent,
    shimmerLoadingLayout: Int, pageType: ListScreen, onErrorReset: () -> Unit, onPageLoaded: (Int, Boolean) -> Unit
) {
    handlePagedListWithPageType(scope, recyclerView, stateView, refreshView, shimmerLoadingLayout, pageType, null, null)
    scope.launch {
        loadStateFlow.collect {
            if (it.refresh is LoadState.Loading) onErrorReset() else onPageLoaded(itemCount, it.refresh is LoadState.Error)
        }
    }
}

/** handlePagedListWithPageType under the names the transaction lists pass (no swipe-to-refresh). */
fun PagingDataAdapter<*, *>.handlePagedListWithPageType(
    lifecycleOwner: CoroutineScope, stateView: StateViewComponent, recyclerView: View, initialDataIsLoadedObserver: ((Boolean) -> Unit)?,
    loadingView: Int, screenCategory: ListScreen, selectFragmentListener: ((Int) -> Unit)?
) = handlePagedListWithPageType(lifecycleOwner, recyclerView, stateView, null, loadingView, screenCategory, initialDataIsLoadedObserver, selectFragmentListener)

/** handlePagedListWithPageType under the names the security log passes; the header adapter and span count do not change these states. */
fun handlePagedListWithPageType(
    adapter: PagingDataAdapter<*, *>, coroutineScope: CoroutineScope, headerAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>?,
    recyclerView: View, stateViewComponent: StateViewComponent, loadingItemLayout: Int, screen: ListScreen,
    onStateAction: ((Boolean) -> Unit)?, setupAction: ((Int) -> Unit)?, spanCount: Int
) = adapter.handlePagedListWithPageType(coroutineScope, recyclerView, stateViewComponent, null, loadingItemLayout, screen, onStateAction, setupAction)
