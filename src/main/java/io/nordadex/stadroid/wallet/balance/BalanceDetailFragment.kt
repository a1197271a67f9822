/*
 * Shows the balance summary for the asset held in the activity-scoped BalanceDetailViewModel,
 * binding the layout to it and observing totals, active orders and network state. Because the view
 * model comes from the activity, the asset name that BalanceDetailActivity stored is visible here.
 * A swipe or the first display of the screen calls viewModel.refresh, and the network state
 * observer receives the refresh layout.
 */
package io.nordadex.stadroid.wallet.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.x_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import balance.BalanceDetailAdapter
import balance.BalanceDetailObserver
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel
import currency.localizeCurrencySymbolResource
import databinding.FragmentBalanceDetailsBinding
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.NetworkState
import views.show
import visibility.bindBalanceVisibility

class BalanceDetailFragment : Fragment() {
    lateinit var viewModel: BalanceDetailViewModel
    var listAdapter: BalanceDetailAdapter? = null
    /**
     * Set to true when the user swipes to refresh.
     */
    var refreshing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing requireActivity as the owner shares this view model with the host activity and
        // its other fragments.
        viewModel = ViewModelProvider(requireActivity())
            .get(BalanceDetailViewModel::class.java)
        val binding: FragmentBalanceDetailsBinding = FragmentBalanceDetailsBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // With the view's lifecycle as owner, data binding stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name =
            viewModel.assetName.value?.localizeCurrencySymbolResource()?.let { getString(it) }
        requireActivity().title = getString(R.string.yours_wallet, name)
        viewModel.balanceVisibility.observe(viewLifecycleOwner, Observer { })
        bindBalanceVisibility(
            this,
            getView()?.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount),
            getView()?.findViewById<AppCompatTextView>(R.id.text_wallet_total_secondary_amount),
            getView()?.findViewById<AppCompatTextView>(R.id.text_wallet_total_primary_amount),
            getView()?.findViewById<AppCompatImageButton>(R.id.show_balance_value_toggle),
            getView()?.findViewById<AppCompatTextView>(R.id.text_active_orders_amount),
        )

        // The two observers differ only in the index passed along with the fragment.
        viewModel.totalAmount.observe(viewLifecycleOwner, BalanceDetailObserver(this, 0))
        viewModel.activeOrdersAmount.observe(
            viewLifecycleOwner,
            BalanceDetailObserver(this, 1)
        )

        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.transactions_refresh)
        refreshLayout.apply {
            setColorSchemeResources(
                R.color.colorPrimary
            )
            setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                refreshing = true
                viewModel.refresh()
            })
        }
        viewModel.networkState.observe(viewLifecycleOwner, x_2(refreshLayout, this))
        view.findViewById<View>(R.id.progress_bar).show()

        val networkState = viewModel.networkState.value
        // A refresh starts only when a state already exists and is not LOADING, so opening the
        // screen during a running load does not start a second one. With no state yet, no refresh
        // is requested here.
        if (networkState != null && networkState != NetworkState.LOADING) {
            viewModel.refresh()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
