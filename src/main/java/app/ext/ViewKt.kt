/*
 * Extensions that tie Paging adapters' load states to loading, empty, error and retry views, plus
 * small image and unit helpers. handlePagedListShowLoading collects loadStateFlow in the given
 * scope and, for each emission, picks one view state and then stops the swipe refresh indicator.
 * processPagedListWithPageType sets the initial indicators and hands the work to
 * processPagedListDynamically inside a coroutine.
 */
@file:JvmName("ViewKt")
package app.ext

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.AppHelpers
import views.ViewUtils
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.component.stateview.StateViewComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Branch order decides the view: a Loading refresh wins even when items exist, and error or empty
 * views appear only with no items, so a failed refresh over cached items just hides the state
 * view. collectLatest drops handling of an older state once a newer one arrives.
 */
fun PagingDataAdapter<*, *>.handlePagedListShowLoading(
    scope: CoroutineScope,
    view: View,
    swipeRefreshLayout: SwipeRefreshLayout?=null,
    exceptionCallback: ((Int) -> Unit)?=null
):
    Unit {
        // Set before collecting so the indicator shows until the first load state arrives.
        swipeRefreshLayout?.isRefreshing = true
        scope.launch {
            loadStateFlow.collectLatest {
                when {
                    it.refresh is LoadState.Loading -> {
                        ViewUtils.showLoading(view)
                    }

                    itemCount == 0 -> {
                        when (val state = it.refresh) {
                            is LoadState.Error -> {
                                // handled is null only for an unauthorized error with no callback,
                                // since invoking a null callback yields null; the block below then
                                // shows the retry view instead.
                                val handled = when (val error = state.error) {
                                    is HttpException -> when {
                                        // Unauthorized errors pass their message resource id to
                                        // the callback instead of showing a retry view.
                                        AppHelpers.isUnauthorizedError(error) -> {
                                            exceptionCallback?.invoke(AppHelpers.errorMessageResId(error))
                                        }

                                        else -> {
                                            val stateView =
                                                view.inflateStub(153)
                                            // retry asks the adapter to repeat the failed load.
                                            stateView.findViewById<MaterialButton>(R.id.tryAgain)
                                                .setOnClickListener { retry() }
                                            stateView
                                        }
                                    }

                                    else -> {
                                        val stateView =
                                            view.inflateStub(153)
                                        stateView.findViewById<MaterialButton>(R.id.tryAgain)
                                            .setOnClickListener { retry() }
                                        stateView
                                    }
                                }
                                // Without a callback for the error, the error state is shown instead
                                if (handled == null) {
                                    val stateView =
                                        view.inflateStub(153)
                                    stateView.findViewById<MaterialButton>(R.id.tryAgain)
                                        .setOnClickListener { retry() }
                                }
                            }

                            else -> ViewUtils.showEmptyState(view)
                        }
                    }

                    else -> {
                        ViewUtils.hideStateView(view)
                    }
                }
                // Runs after every emission, including Loading ones, so the indicator turns off
                // once the first state arrives.
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

fun PagingDataAdapter<*, *>.processPagedListWithPageType(
    scope: CoroutineScope,
    swipeRefreshLayout: SwipeRefreshLayout? = null,
    view: View,
    stateViewComponent: StateViewComponent,
    stateViewResId: Int,
    pageType: ListScreen,
    showLoading: ((hasData: Boolean) -> Unit)?=null,
    showError: ((isServerError: Boolean) -> Unit)?=null
):
    Unit {

    swipeRefreshLayout?.isRefreshing = true
    // false tells the caller that no data is loaded yet.
    showLoading?.invoke(false)
    scope.launch {
        // The launched coroutine's own scope is passed on, so that work is cancelled together with
        // this job.
        processPagedListDynamically(
            scope = this,
            view = view,
            swipeRefreshLayout = swipeRefreshLayout,
            adapter = this@processPagedListWithPageType,
            stateViewComponent = stateViewComponent,
            stateViewResId = stateViewResId,
            pageType = pageType,
            showLoading = showLoading,
            showError = showError
        )
    }
}

fun ImageView.loadDrawableByName(imageName: String?) {
    // getIdentifier returns 0 for a name with no drawable, and a null name also maps to 0, so both
    // cases hand 0 to Glide.
    val resourceId =
        imageName?.let { resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
    Glide.with(context)
        .load(resourceId)
        .into(this)
}

fun Int.dpToPx(): Int {
    // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
    // truncated to 26. System display metrics are used, not those of any particular context.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
