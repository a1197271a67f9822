/*
 * Shows the user's notifications as a paged, swipe-refreshable list with a footer and a state
 * view. Pages come from a Pager whose sources are built by the view model's
 * getNotificationsUseCase and are streamed into the adapter. Item clicks go back to the view
 * model's setNotificationAsReadUseCase. Both a swipe and each event on the view model's
 * notifications LiveData reload the list through adapter.refresh(). The adapter is created in
 * onViewCreated, so it exists only after onCreateView has inflated the layout.
 */
package io.nordadex.stadroid.notification.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.EventObserver
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import app.ext.ListScreen
import app.ext.backPress
import app.ext.handlePagedListWithPageType
import flows.collectLatestFragmentLifecycleFlow
import app.ui3.FooterAdapter
import footer.attachFooter
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.notification.data.model.Notification
import kotlinx.coroutines.launch
import app.notification.ui.NotificationAdapter

class NotificationListFragment : Hilt_NotificationListFragment() {
    private val viewModel: NotificationViewModel by viewModels()
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: NotificationAdapter

    companion object {
        /**
         * Index of the first row, the target of the footer's scroll and of the scroll after each
         * submitted page set.
         */
        const val INITIAL_POSITION = 0
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.title_notification))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click is launched in viewModelScope rather than the view's scope, so the call is not
        // cancelled if the view is destroyed mid-request.
        adapter = NotificationAdapter {
            viewModel.viewModelScope.launch {
                viewModel.setNotificationAsReadUseCase(it)
            }
        }

        val notificationList = requireView().findViewById<RecyclerView>(R.id.notification_list)

        // The first lambda given to the footer retries a failed load; the second scrolls smoothly
        // back to the top.
        notificationList.adapter = adapter.attachFooter(
            FooterAdapter(
                {
                    adapter.retry()
                },
                {
                    // The list is looked up again when the callback runs; requireView() throws
                    // IllegalStateException if the view is gone by then.
                    requireView().findViewById<RecyclerView>(R.id.notification_list)
                        .smoothScrollToPosition(INITIAL_POSITION)
                }
            )
        )

        val stateViewComponent = view.findViewById<StateViewComponent>(R.id.notificationListStateView)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.notification_list)

        // The onRefresh flag is ignored, and a login request is passed to backPress.
        handlePagedListWithPageType(
            adapter = adapter,
            viewScope = lifecycleScope,
            context = null,
            recyclerView = recyclerView,
            stateView = stateViewComponent,
            layoutId = R.layout.notification_list_loading_view,
            listScreen = ListScreen.Notification,
            onRefresh = { _: Boolean -> },
            onShowLogin = { backPress(it) },
            pageSize = 10
        )

        // pagingSourceFactory is called for every new PagingSource, so each refresh gets a fresh
        // source from the use case.
        collectLatestFragmentLifecycleFlow(
            this,
            Pager(
                config = PagingConfig(pageSize = 10),
                pagingSourceFactory = { viewModel.getNotificationsUseCase() },
            ).flow.cachedIn(viewModel.viewModelScope),
        ) {
            // submitData suspends while this PagingData stays active, so the scroll below runs
            // only after it returns.
            adapter.submitData(it)
            requireView().findViewById<RecyclerView>(R.id.notification_list)
                .scrollToPosition(INITIAL_POSITION)
        }

        // Reload the list whenever a notification event arrives
        viewModel.notifications.observe(viewLifecycleOwner, EventObserver<Notification> {
            adapter.refresh()
        })

        val refresher = requireView().findViewById<SwipeRefreshLayout>(R.id.notification_refresh)
        refresher.setColorSchemeResources(R.color.colorPrimary)
        refresher.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the reload to finish.
            refresher.isRefreshing = false
            adapter.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
