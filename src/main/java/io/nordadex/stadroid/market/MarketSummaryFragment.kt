/*
 * Shows the market summary: binds the activity's MarketViewModel and the app settings into the
 * layout, and turns the ViewModel's LiveData into view state. Swipe-to-refresh calls refresh(),
 * and refreshStatus drives the spinner. isLoading shows or hides a loading message, failures
 * become toasts, and marketInfo switches between the info view and an empty-prices message. Every
 * observer is bound to the view lifecycle, so it stops when the view is destroyed.
 */
package io.nordadex.stadroid.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer

import bindings.MarketSummaryBinding

import io.nordadex.stadroid.R

import io.nordadex.stadroid.market.presentation.MarketViewModel

class MarketSummaryFragment : Fragment() {
    private lateinit var viewModel: MarketViewModel
    private lateinit var viewDataBinding: MarketSummaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        viewDataBinding = MarketSummaryBinding.inflate(inflater).apply {
            vm = viewModel
            settings = io.nordadex.stadroid.data.settings
            // Needed for LiveData used in binding expressions to update the views.
            lifecycleOwner = viewLifecycleOwner
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.refreshStatus.observe(
            viewLifecycleOwner,
            {
                // The spinner shows only in IS_REFRESHING; every other status, including null,
                // hides it.
                viewDataBinding.swipeRefresh.isRefreshing = (it == RefreshStatus.IS_REFRESHING)
            }
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            {
                if (it) {
                    // The same marketView is used for loading and for the empty-prices message.
                    // Which one it shows depends on the last observer to fire.
                    viewDataBinding.marketView.show(getString(R.string.fetching_prices))
                } else {
                    viewDataBinding.marketView.hideLoading()
                }
            }
        )
        viewModel.failure.observe(
            viewLifecycleOwner,
            Observer {
                // The failure's message name is put into the format string.
                toast(
                    getString(R.string.failure_reason_fetch_data)
                        .format(it.message.name)
                )
            }
        )
        viewModel.marketInfo.observe(
            viewLifecycleOwner,
            {
                // A null marketInfo hides the info panel and shows the empty message; any value
                // shows the panel instead.
                if (it == null) {
                    viewDataBinding.marketInfo.hide()
                    viewDataBinding.marketView.show(getString(R.string.empty_prices))
                } else {
                    viewDataBinding.marketView.hide()
                    viewDataBinding.marketInfo.show()
                }
            }
        )
        // Pulling down asks the ViewModel to refresh; the spinner is cleared only through
        // refreshStatus above.
        viewDataBinding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
    }
}
