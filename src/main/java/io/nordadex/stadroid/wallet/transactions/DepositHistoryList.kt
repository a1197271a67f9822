/*
 * Shows a paged list of deposits for one cryptocurrency, named by the "cryptocurrency" argument
 * that CryptocurrencyTransactions supplies. It shares CryptocurrencyTransactionsViewModel with its
 * parent fragment, sets that model's currency, and builds the row adapter from the model's current
 * assets value. depositHistory updates reach the list through PagedListObserver, and a tapped
 * deposit opens through BalanceDetailActivity.openDepositTransaction.
 */
package io.nordadex.stadroid.wallet.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import e.unwrap
import ew.ReferralListAdapterFactory
import ew.ReferralListItemDiff
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.DepositDetail
import io.nordadex.stadroid.wallet.balance.BalanceDetailActivity
import kotlinx.android.synthetic.main.fragment_transaction_history_list.view.*
import pw.CryptocurrencyTransactionAdapter
import pw.CryptocurrencyTransactionsViewModel
import wu.PagedListObserver

class DepositHistoryList : Fragment() {

    lateinit var adapter: CryptocurrencyTransactionAdapter
    lateinit var viewModel: CryptocurrencyTransactionsViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transaction_history_list, container, false)

        // requireParentFragment throws IllegalStateException unless this fragment is a child, as
        // it is under CryptocurrencyTransactions' pager.
        viewModel = ViewModelProvider(requireParentFragment()).get(CryptocurrencyTransactionsViewModel::class.java)
        // A missing argument or bundle makes !! throw NullPointerException.
        viewModel.currency = arguments?.getString("cryptocurrency")!!
        // assets is read once, when the view is created; this fragment does not observe later
        // assets changes.
        adapter = CryptocurrencyTransactionAdapter(unwrap(viewModel.assets.value))
        view.list.adapter = ReferralListAdapterFactory.create(
                adapter,
                ReferralListItemDiff(
                        { viewModel.depositHistory.value?.z() },
                        { view.list.y0(0) }
                )
        )
        view.list.layoutManager = LinearLayoutManager(context)

        // The observer is removed with the view, not with the fragment.
        viewModel.depositHistory.observe(viewLifecycleOwner, PagedListObserver(this))
        // The symbol comes from viewModel.symbol() at click time; only the id comes from the
        // tapped row.
        adapter.onItemClick = { detail: DepositDetail ->
            (requireActivity() as BalanceDetailActivity).openDepositTransaction(
                    viewModel.symbol(),
                    detail.id
            )
        }

        return view
    }

}
