package app.ext

import android.content.Context
import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.nordadex.stadroid.component.stateview.StateViewComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stateviews.StateViewsConfig
import ui.showStateView

/** The state registered under [flags] (stateviews.StateViewsConfig, set up by the Application) shown in this list's place; returns it. */
fun View.inflateStub(flags: Int): View = showStateView(StateViewsConfig.instance!!.layouts.getValue(flags))

/** The list's refresh states (skeleton [layoutId], error with retry, empty, the list) while [viewScope] lives. */
fun handlePagedListWithPageType(
    adapter: PagingDataAdapter<*, *>, viewScope: CoroutineScope, context: Context?, recyclerView: View,
    stateView: StateViewComponent, layoutId: Int, listScreen: ListScreen, onRefresh: ((Boolean) -> Unit)?,
    onShowLogin: ((Int) -> Unit)?, pageSize: Int
) {
    viewScope.launch {
        adapter.handlePagedListShowSkeletonLoading(onRefresh, recyclerView, null, stateView, layoutId, listScreen, null, onShowLogin)
    }
}

suspend fun processPagedListDynamically(
    scope: CoroutineScope, view: View, swipeRefreshLayout: SwipeRefreshLayout?, adapter: PagingDataAdapter<*, *>,
    stateViewComponent: StateViewComponent, stateViewResId: Int, pageType: ListScreen,
    showLoading: ((Boolean) -> Unit)?, showError: ((Boolean) -> Unit)?
) = adapter.handlePagedListShowSkeletonLoading(showLoading, view, null, stateViewComponent, stateViewResId, pageType, swipeRefreshLayout, null)
