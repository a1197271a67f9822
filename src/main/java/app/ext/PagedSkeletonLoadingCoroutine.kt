/*
 * Drives a list screen's visibility from a paging adapter's refresh load state for as long as the
 * calling coroutine keeps collecting. Each state runs one branch. Loading hides the content views
 * and shows a skeleton. Errors show the screen's error state with a retry, or hand unauthorized
 * HTTP codes to a callback. A finished load shows either the empty state or the content. The
 * isLoaded callback and the swipe-refresh spinner are updated alongside.
 */
package app.ext

import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.util.InternetIsNotAvailable
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.collectLatest
import ui.loading.LoadingStateAttacher
import retrofit2.HttpException
import app.util.AppHelpers

// Mirrors the adapter's refresh load state into skeleton, error, empty or content views.
suspend fun PagingDataAdapter<*, *>.handlePagedListShowSkeletonLoading(
    isLoaded: ((Boolean) -> Unit)? = null,
    view: View,
    secondView: View?,
    viewState: StateViewComponent,
    layout: Int,
    pageType: ListScreen,
    swipeRefreshLayout: SwipeRefreshLayout? = null,
    exceptionCallback: ((Int) -> Unit)? = null
) {

    // collectLatest restarts the block on each new combined state; only the refresh state is read,
    // so append and prepend states never change these views.
    loadStateFlow.collectLatest {
        when (it.refresh) {

            LoadState.Loading -> {
                // isLoaded gets false here and true only in the non-empty finished branch.
                isLoaded?.invoke(false)
                view.visibility = View.GONE
                secondView?.visibility = View.GONE
                viewState.setState(LoadingStateAttacher(layout))
            }

            is LoadState.Error -> {
                // Only the first view is hidden here; secondView keeps the GONE set by a preceding
                // Loading.
                view.visibility = View.GONE
                // Falls back to the generic error state when nothing handled the error.
                (it.refresh as LoadState.Error).error?.run {
                    when (this) {
                        is HttpException -> {
                            // With a callback, the branch yields Unit and the skeleton stays.
                            // Without one, let yields null, the run value is null, and the
                            // fallback below shows the generic error.
                            if (AppHelpers.isUnauthorizedError(this)) {
                                exceptionCallback?.let { fn ->
                                    fn(AppHelpers.httpErrorCode(this))
                                }
                            } else {
                                viewState.hide()
                                viewState.setState(pageType.getErrorState(view.context) {
                                    // retry() resolves to the adapter's, because Throwable has
                                    // none; it reruns the failed load, sending the flow back
                                    // through Loading.
                                    retry()
                                })
                            }
                        }
                        is SocketTimeoutException -> {
                            viewState.hide()
                            viewState.setState(pageType.getErrorState(view.context) {
                                retry()
                            })
                        }
                        is InternetIsNotAvailable -> {
                            viewState.hide()
                            viewState.setState(pageType.getErrorState(view.context) {
                                retry()
                            })
                        }
                        else -> {
                            viewState.hide()
                            viewState.setState(pageType.getErrorState(view.context) {
                                retry()
                            })
                        }
                    }
                } ?: kotlin.run {
                    viewState.hide()
                    viewState.setState(pageType.getErrorState(view.context) {
                        retry()
                    })
                }
            }
            else -> {
                // With zero items the empty state shows, while view and secondView stay hidden.
                if (itemCount == 0)
                {
                    viewState.hide()
                    viewState.setState(pageType.getEmptyState(view.context))

                } else {

                    viewState.hide()
                    swipeRefreshLayout?.isRefreshing = false
                    view.visibility = View.VISIBLE
                    secondView?.visibility = View.VISIBLE
                    isLoaded?.invoke(true)
                }
            }
        }
        // Runs after every branch, including Loading, so the spinner stops even while a new load
        // is starting.
        swipeRefreshLayout?.isRefreshing = false
    }
}
