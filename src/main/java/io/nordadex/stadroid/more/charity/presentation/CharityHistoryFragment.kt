/*
 * Shows the user's donation history as a paged list with a footer, reading from the same
 * activity-scoped CharityViewModel as the donation screen. The adapter looks up currencies through
 * the view model and is wrapped with a footer built from refresh and scroll handlers.
 * handlePagedListWithPageType ties the adapter to the state view and loading layout. After that, a
 * load-state listener is attached and donationsWithTotal is collected into the adapter.
 */
package io.nordadex.stadroid.more.charity.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.charity.AdapterRefreshHandler
import app.charity.CurrencyLookupReference
import app.charity.DonationHistoryAdapter
import app.charity.DonationHistoryCollector
import app.charity.HeaderVisibilityHandler
import app.charity.HistoryUnauthorizedHandler
import app.charity.NoOpBooleanHandler
import app.charity.ScrollToTopHandler
import app.ext.ListScreen
import app.ext.handlePagedListWithPageType
import app.ui3.FooterAdapter
import footer.attachFooter
import flows.collectLatestFragmentLifecycleFlow

import com.exbito.app.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CharityHistoryFragment : Hilt_CharityHistoryFragment() {
    val viewModel: CharityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.donation_history))
        // The adapter gets currency details through the view model's useCurrencyUseCase, wrapped
        // in CurrencyLookupReference.
        val donationAmountModel = CurrencyLookupReference(viewModel.useCurrencyUseCase)
        val adapter = DonationHistoryAdapter(donationAmountModel)
        requireView().findViewById<RecyclerView>(R.id.list_donation).run {
            layoutManager = LinearLayoutManager(requireContext())
            // The RecyclerView holds the footer-wrapped adapter, while the load-state listener and
            // the collected data use the inner adapter.
            this.adapter = adapter.attachFooter(FooterAdapter(AdapterRefreshHandler(adapter), ScrollToTopHandler(this@CharityHistoryFragment)))
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        handlePagedListWithPageType(
            adapter = adapter,
            coroutineScope = lifecycleScope,
            recyclerView = requireView().findViewById(R.id.list_donation),
            stateView = requireView().findViewById(R.id.charityHistoryStateView),
            listScreen = ListScreen.CharityHistory,
            noDataBehaviour = NoOpBooleanHandler.INSTANCE,
            populateCache = HistoryUnauthorizedHandler(this),
            loadingLayout = R.layout.charity_history_loading_view,
        )

        adapter.addLoadStateListener(HeaderVisibilityHandler(this, adapter))
        // Collection starts after the load-state listener is attached, so that listener is in
        // place before data from the flow reaches the adapter.
        collectLatestFragmentLifecycleFlow(
            viewModel.donationsWithTotal,
            DonationHistoryCollector(adapter, this)::collect
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it.
        return inflater.inflate(R.layout.fragment_charity_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
