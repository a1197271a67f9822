/*
 * Shows support tickets as a paged list with pull-to-refresh and opens a ticket's detail screen
 * when its row is tapped. The view model exposes a listing that is refreshed on every resume and
 * every swipe, and a pagedList stream. The retry of that paged list is wired into a network-state
 * footer below the rows. Navigation passes the tapped ticket's id in a bundle under the key
 * "ticket_id".
 */
package io.nordadex.stadroid.more.support.ticketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.x_2
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import im.crisp.client.b.e.b.i_2
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.profile.BaseSettingFragment
import listeners.RefreshListener
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListViewModel
import app.ticketing.TicketListAdapter
import util.NetworkStateAdapter
import util.withNetworkStateFooter
import views.showView

class TicketListFragment : BaseSettingFragment() {
    /**
     * Set in onViewCreated; onResume refreshes its listing, which relies on onViewCreated having
     * run first.
     */
    private lateinit var viewModel: TicketListViewModel
    private lateinit var adapterList: TicketListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket_list, container, false)
    }

    override fun isSemiTrustedClient(): Boolean {
        return sessionManager.isSemiTrustedClient
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded whenever the fragment comes back to the foreground, including when
        // it is first shown.
        viewModel.listing.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default provider is used with no factory, because this view model takes no
        // constructor arguments.
        viewModel = ViewModelProvider(this).get(TicketListViewModel::class.java)

        setTitle(getString(R.string.tickets))

        // The lambda receives the tapped ticket and navigates along the list-to-detail action.
        adapterList = TicketListAdapter { ticket ->
            NavHostFragment.findNavController(this).navigate(
                R.id.action_ticket_list_fragment_to_ticket_detail_fragment,
                bundleOf(
                    "ticket_id" to ticket.id
                )
            )
        }

        // The footer's first callback retries through the paged list currently held; before any
        // list has loaded that value is null and the retry does nothing.
        view.findViewById<RecyclerView>(R.id.list).adapter = withNetworkStateFooter(
            adapterList,
            NetworkStateAdapter(
                {
                    viewModel.pagedList.value?.retry()
                },
                ScrollToTopAction(view)
            )
        )
        view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(activity)

        val loadingView = view.findViewById<View>(R.id.progress_bar)
        // The progress bar is shown before the paged-list observer is attached.
        showView(loadingView)

        viewModel.pagedList.observe(viewLifecycleOwner, x_2(this, view))

        view.findViewById<ExtendedFloatingActionButton>(R.id.add_ticket)
            .setOnClickListener(i_2(this))

        view.findViewById<SwipeRefreshLayout>(R.id.ticket_refresh).apply {
            setColorSchemeResources(R.color.colorPrimary)

            // A swipe triggers the same listing refresh that onResume runs.
            setOnRefreshListener(RefreshListener({ viewModel.listing.refresh() }, 2))
        }
    }

    /**
     * A function object handed to NetworkStateAdapter as its second callback; it keeps the root
     * view and looks the list up again each time it is invoked.
     */
    class ScrollToTopAction(
        private val view: View
    ) : () -> Unit {
        override fun invoke() {
            view.findViewById<RecyclerView>(R.id.list).y0(0)
        }
    }
}
