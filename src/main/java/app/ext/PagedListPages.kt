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
