/*
 * Lists notifications in a RecyclerView driven by NotificationViewModel. The view model's
 * notifications LiveData feeds the adapter, and each notification event triggers a listing
 * refresh. Swipe-to-refresh goes through RefreshAction, and its spinner is cleared by every
 * loadState emission. Opening an item launches markNotificationAsSeen in the view model's
 * coroutine scope.
 */
package io.nordadex.stadroid.notification

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Notification
import io.nordadex.stadroid.ui.BaseActivity
import kotlinx.coroutines.launch
import app.notification.ui.NotificationAdapter
import io.nordadex.stadroid.notification.presentation.NotificationViewModel
import notifications.markNotificationAsSeen
import paging.ReferralListItemDiff
import paging.wrap
import views.show

class NotificationListActivity : BaseActivity() {

    /**
     * Both lateinit fields are assigned early in onCreate, before any listener that reads them can
     * fire. RefreshAction reaches them through its activity reference.
     */
    lateinit var viewModel: NotificationViewModel

    lateinit var adapter: NotificationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        curveCornerOfContainerLayout(findViewById<FrameLayout>(R.id.container_holder))

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            p(false)
            n(true)
            o(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        }

        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        // The callback receives the notification's id. Marking it seen runs in viewModelScope, so
        // it continues across activity recreation and is cancelled only when the view model is
        // cleared.
        adapter = NotificationAdapter(
            openNotification = { notificationId: Int ->
                viewModel.viewModelScope.launch {
                    markNotificationAsSeen(notificationId)
                }
            },
        )
        val notificationsListView: RecyclerView = findViewById(R.id.notification_list)
        // The adapter is wrapped together with a ReferralListItemDiff built from two lambdas, one
        // reading the view model's current notifications and one acting on the list view. The
        // RecyclerView holds the wrapped result, not adapter itself.
        notificationsListView.adapter =
            adapter.wrap(
                ReferralListItemDiff(
                    { viewModel.notifications.value?.z() },
                    { findViewById<RecyclerView>(R.id.notification_list).y0(0) })
            )

        val progressBar = findViewById<View>(R.id.progress_bar)
        progressBar.show()

        viewModel.notifications.observe(this, Observer {
            adapter.submitList(it)
        })
        // The event's payload is ignored; any emission just reloads the listing.
        viewModel.notificationEvent.observe(this, Observer<Notification> { viewModel.listing.refresh() })

        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.notification_refresh)
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        val refreshAction = RefreshAction(swipeRefresh, this)
        swipeRefresh.setOnRefreshListener { refreshAction() }
        // Any load-state value ends the swipe spinner started by RefreshAction.
        viewModel.loadState.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(R.id.notification_refresh).isRefreshing = false
        })
    }

    /**
     * Implements () -> Unit so the refresh listener can call it as refreshAction(). It keeps the
     * activity to reach its view model and adapter.
     */
    private class RefreshAction(
        private val swipeRefresh: SwipeRefreshLayout,
        private val activity: NotificationListActivity
    ) : () -> Unit {
        override fun invoke() {
            // The spinner is turned on here, and the loadState observer turns it off.
            swipeRefresh.isRefreshing = true
            activity.viewModel.listing.refresh()
            activity.adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
