/*
 * Shows the user's support tickets as a paged list. onViewCreated builds the adapter, wraps it
 * with a footer offering refresh and scroll-to-top actions, hands the views to the shared paging
 * helper, and submits PagingData from TicketListViewModel.ticketsFlow. Swipe-to-refresh and a
 * saved-state flag set by another screen both reload the list through adapter.refresh().
 * isVerified answers from the view model's user settings.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.listeners.ClickHandler

import com.exbito.app.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui3.FooterAdapter
import footer.attachFooter

import kotlinx.android.synthetic.main.fragment_ticket_list.*
import kotlinx.android.synthetic.main.fragment_ticket_list.view.*

import flows.collectLatestFragmentLifecycleFlow

import app.ext.ListScreen
import app.ext.handlePagedListWithPageType

import app.ticketing.BooleanNoOpLambda
import app.ticketing.RefreshAdapterAction
import app.ticketing.ScrollToTopAction
import app.ticketing.TicketClickHandler
import app.ticketing.TicketListAdapter
import app.ticketing.TicketListIndexHandler

@AndroidEntryPoint
class TicketListFragment : Hilt_TicketListFragment() {

    val viewModel: TicketListViewModel by viewModels()
    lateinit var adapter: TicketListAdapter

    companion object {
        private const val defaultPosition = 0
    }

    override fun isVerified(): Boolean {
        return viewModel.settings.isSemiTrustedClient()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // adapter is lateinit and is assigned here first, because every later step in this method
        // uses it, as does onResume. onResume runs after onViewCreated, so adapter is ready by
        // then.
        adapter = TicketListAdapter(TicketClickHandler(this))
        // The recycler view receives the result of attachFooter rather than adapter itself, while
        // refresh and submitData calls still go to adapter.
        view.ticketRecyclerView.adapter = adapter
            .attachFooter(
                footer = FooterAdapter(
                    RefreshAdapterAction(this),
                    ScrollToTopAction(view)
                )
            )
        view.ticketRecyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.handlePagedListWithPageType(
            scope = lifecycleScope,
            recyclerView = view.ticketRecyclerView,
            stateView = view.ticketStateView,
            refreshView = view.ticket_refresh,
            shimmerLoadingLayout = R.layout.ticketing_loading_view,
            pageType = ListScreen.Ticket,
            getMaxIndex = BooleanNoOpLambda.INSTANCE,
            query = TicketListIndexHandler(this)
        )
        view.ticket_refresh.also { swipeRefreshLayout ->
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            swipeRefreshLayout.setOnRefreshListener {
                adapter.refresh()
            }
        }
        collectLatestFragmentLifecycleFlow(viewModel.ticketsFlow) { pagingData ->
            adapter.submitData(pagingData)
        }
        add_ticket.setOnClickListener(ClickHandler(this, 19))
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.tickets))
        // Another screen may ask for the list to be reloaded on return
        if (findNavController().currentBackStackEntry!!.savedStateHandle.get<Boolean>(
                "should_refresh"
            ) == true
        ) {
            adapter.refresh()
        }
    }
}
