/*
 * Shows withdraw and deposit history as a paged list, in banking or cryptocurrency mode chosen by
 * the "transaction_mode" argument that newInstance stores and onCreate reads. The view model comes
 * from the parent fragment, so sibling instances share its filters and flows. onViewCreated wires
 * a paging adapter with a footer, passes it to handlePagedListWithPageType for loading and state
 * views, and submits the view model's paged flow into it. A reload is requested by writing the
 * current time into selectedDate, because the view model builds a new pager for each new value.
 */
package io.nordadex.stadroid.more.history.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banking.history.TransactionHistoryAdapter
import app.coroutines.TransactionHistoryAdapter as CryptocurrencyTransactionAdapter
import com.exbito.app.R
import flows.collectLatestFragmentLifecycleFlow
import kotlinx.coroutines.launch
import app.ext.ListScreen as Screen
import app.ext.handlePagedListWithPageType
import app.ui3.FooterAdapter
import footer.attachFooter
import java.util.Objects

class WithdrawDepositTransactionsFragment : Hilt_WithdrawDepositTransactionsFragment() {

    /**
     * Set once in onCreate, before onViewCreated branches on it; only "mode_banking" and
     * "mode_cryptocurrency" set up a list, and any other string leaves the view without an
     * adapter.
     */
    private lateinit var fragmentType: String
    /**
     * Owned by the parent fragment, so it outlives this fragment's view and is the same instance
     * for every child fragment of that parent.
     */
    val viewModel: WithdrawDepositTransactionsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Holds the banking adapter only; it is nullable, so the footer and collector lambdas reach it
     * through a safe call.
     */
    var adapter: TransactionHistoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws here, so instances must come from newInstance or carry the
        // same key.
        fragmentType =
            arguments?.getString("transaction_mode") ?: throw IllegalArgumentException("Illegal fragment type")

        // Creates the view model shared with the parent fragment
        Objects.requireNonNull(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (fragmentType) {
            "mode_banking" -> {
                // The banking adapter is built with the currency that the cache use case finds for
                // the "IRR" code.
                adapter = TransactionHistoryAdapter(viewModel.useCurrencyUseCase.findCurrency("IRR"))
                view.findViewById<RecyclerView>(R.id.transactionHistoryList).layoutManager =
                    LinearLayoutManager(requireContext())
                // The footer's first callback retries the failed load, and the second scrolls the
                // list back to its first item.
                view.findViewById<RecyclerView>(R.id.transactionHistoryList).adapter =
                    adapter!!.attachFooter(
                        FooterAdapter(
                            { adapter?.retry() },
                            { view.findViewById<RecyclerView>(R.id.transactionHistoryList).scrollToPosition(0) }
                        )
                    )

                // selectFragmentListener writes a new timestamp to selectedDate, which makes the
                // view model's flatMapLatest build a new Pager from the current filters.
                adapter!!.handlePagedListWithPageType(
                    lifecycleOwner = lifecycleScope,
                    stateView = view.findViewById(R.id.transactionStateView),
                    recyclerView = view.findViewById(R.id.transactionHistoryList),
                    initialDataIsLoadedObserver = { },
                    loadingView = R.layout.transaction_list_loading_view,
                    screenCategory = Screen.TransactionHistory,
                    selectFragmentListener = { viewModel.selectedDate.value = System.currentTimeMillis() }
                )


                // Each PagingData from the view model's cached flow is handed to the adapter
                // through this helper.
                collectLatestFragmentLifecycleFlow(viewModel.bankingTransactions) { adapter?.submitData(it) }

                // This cast checks only the erased function type, not its parameter type.
                @Suppress("UNCHECKED_CAST") adapter!!.onItemClickListener = app.coroutines.BankingTransactionClick(this) as (io.nordadex.stadroid.profile.banking.data.model.BankingTransaction) -> Unit
            }
            "mode_cryptocurrency" -> {
                // The currency list is fetched in the view model's scope, so the request is not
                // cancelled with the view, and it runs again each time the view is created.
                viewModel.viewModelScope.launch {
                    // Setting value directly works because viewModelScope dispatches on the main
                    // thread.
                    viewModel.currencies.value = viewModel.currencyListUseCase.fetchCurrencies()
                }

                // Set up the RecyclerView
                val adapter = CryptocurrencyTransactionAdapter()
                view.findViewById<RecyclerView>(R.id.transactionHistoryList).layoutManager =
                    LinearLayoutManager(requireContext())
                view.findViewById<RecyclerView>(R.id.transactionHistoryList).adapter =
                    adapter.attachFooter(
                        FooterAdapter(
                            { adapter.retry() },
                            { view.findViewById<RecyclerView>(R.id.transactionHistoryList).scrollToPosition(0) }
                        )
                    )

                // Same state handling as the banking list; a refresh request again goes through
                // selectedDate.
                adapter.handlePagedListWithPageType(
                    lifecycleOwner = lifecycleScope,
                    stateView = view.findViewById(R.id.transactionStateView),
                    recyclerView = view.findViewById(R.id.transactionHistoryList),
                    initialDataIsLoadedObserver = { },
                    loadingView = R.layout.transaction_list_loading_view,
                    screenCategory = Screen.TransactionHistory,
                    selectFragmentListener = { viewModel.selectedDate.value = System.currentTimeMillis() }
                )

                // The cryptocurrency rows use the currency list, so when it arrives or changes,
                // notifyDataSetChanged rebinds every visible row.
                viewModel.currencies.observe(
                    viewLifecycleOwner, Observer { currencies ->
                        adapter.currencies = currencies
                        adapter.notifyDataSetChanged()
                    }
                )

                collectLatestFragmentLifecycleFlow(viewModel.cryptocurrencyTransactions) { adapter.submitData(it) }

                @Suppress("UNCHECKED_CAST") adapter.onTransactionClick = app.coroutines.CryptocurrencyTransactionClick(this) as (io.nordadex.stadroid.more.model.CryptocurrencyTransaction) -> Unit
            }
        }
    }

    /**
     * Inflated without attaching; the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_transaction_history_list, container, false)
    }

    companion object {

        /**
         * Stores mode under the same key that onCreate requires.
         */
        fun newInstance(mode: String): WithdrawDepositTransactionsFragment {
            return WithdrawDepositTransactionsFragment().apply {
                arguments = bundleOf("transaction_mode" to mode)
            }
        }
    }
}
