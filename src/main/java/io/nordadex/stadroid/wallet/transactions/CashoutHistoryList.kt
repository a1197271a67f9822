/*
 * Shows one fiat asset's cash-out history as a paged list, sharing FiatTransactionsViewModel with
 * the parent fragment. The currency comes from the "fiat" argument before the adapter takes the
 * view model's symbol(). cashoutHistory updates reach the list through a PagedListObserver, and a
 * tapped row opens its detail in BalanceDetailActivity.
 */
package io.nordadex.stadroid.wallet.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ew.ReferralListAdapterFactory
import ew.ReferralListItemDiff
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.BankingTransaction
import io.nordadex.stadroid.wallet.balance.BalanceDetailActivity
import kotlinx.android.synthetic.main.fragment_transaction_history_list.view.*
import pw.FiatTransactionAdapter
import pw.FiatTransactionsViewModel
import wu.PagedListObserver

class CashoutHistoryList : Fragment() {

    lateinit var adapter: FiatTransactionAdapter
    lateinit var viewModel: FiatTransactionsViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transaction_history_list, container, false)

        // Same parent-scoped instance that CashinHistoryList uses; when hosted by FiatTransactions
        // both pages write the same "fiat" value into currency.
        viewModel = ViewModelProvider(requireParentFragment()).get(FiatTransactionsViewModel::class.java)
        // Required argument: if it or the bundle is absent, !! throws NullPointerException.
        viewModel.currency = arguments?.getString("fiat")!!
        adapter = FiatTransactionAdapter(viewModel.symbol())
        // Both lambdas are evaluated lazily, so they see the cashoutHistory value current at call
        // time.
        view.list.adapter = ReferralListAdapterFactory.create(
                adapter,
                ReferralListItemDiff(
                        { viewModel.cashoutHistory.value?.z() },
                        { view.list.y0(0) }
                )
        )
        view.list.layoutManager = LinearLayoutManager(context)

        // Bound to the view's lifecycle rather than the fragment's, so a recreated view does not
        // stack observers.
        viewModel.cashoutHistory.observe(viewLifecycleOwner, PagedListObserver(this))

        // Detail is keyed by the transaction's own payment-method fiatSymbol and id; the activity
        // cast fails outside BalanceDetailActivity.
        adapter.onItemClick = { transaction: BankingTransaction ->
            (requireActivity() as BalanceDetailActivity).showTransactionDetailDefault(
                    transaction.paymentMethod.fiatSymbol,
                    transaction.id
            )
        }

        return view
    }

}
