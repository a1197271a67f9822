/*
 * Shows the withdrawal history for one cryptocurrency in a list. onCreateView inflates the layout
 * and takes a view model that belongs to the parent fragment. It sets that view model's
 * cryptocurrency from the arguments and builds the adapter from the withdrawals already loaded. It
 * wraps the adapter with reload and scroll-to-top callbacks, observes the pager, and passes item
 * clicks on to the host activity.
 */
package io.nordadex.stadroid.wallet.transactions

import adapters.ReferralListAdapterFactory
import adapters.ReferralListItemDiff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cryptotransactions.CryptocurrencyTransactionsViewModel
import cryptotransactions.WithdrawHistoryAdapter
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Withdraw
import io.nordadex.stadroid.wallet.balance.BalanceDetailActivity
import kotlinx.android.synthetic.main.fragment_transaction_history_list.view.*
import listutils.toAdapterItems
import observers.WithdrawListObserver
import pagers.WithdrawPager

class WithdrawHistoryList : Fragment() {
    lateinit var viewModel: CryptocurrencyTransactionsViewModel
    lateinit var adapter: WithdrawHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_transaction_history_list, container, false)

        // The view model is scoped to the parent fragment, so other child fragments of the same
        // parent share this instance and its cryptocurrency.
        val viewModelProvider =
            ViewModelProvider(requireParentFragment())
        viewModel =
            viewModelProvider.get(CryptocurrencyTransactionsViewModel::class.java)
        // Throws if the arguments or the "cryptocurrency" entry are missing.
        viewModel.cryptocurrency = arguments?.getString("cryptocurrency")!!

        adapter = WithdrawHistoryAdapter(viewModel.withdraws.value.toAdapterItems())

        rootView.list.adapter = ReferralListAdapterFactory.create(
            adapter,
            ReferralListItemDiff(
                reload = {
                    (viewModel.pager.value as WithdrawPager?)?.refresh()
                },
                scrollToTop = {
                    rootView.list.scrollToPosition(INITIAL_POSITION)
                }
            )
        )

        rootView.list.layoutManager = LinearLayoutManager(context)

        viewModel.pager.observe(viewLifecycleOwner, WithdrawListObserver(this))

        // The cast throws unless the host activity is a BalanceDetailActivity.
        adapter.onItemClick = { it: Withdraw ->
            (requireActivity() as BalanceDetailActivity).showWithdraw(
                viewModel.currencyId(), it.id
            )
        }

        return rootView
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
