/*
 * Shows the wallet screen. The fragment binds its layout to the view model, then in onViewCreated
 * wires observers for balances, hidden-balance state and the search query. It also sets up the
 * balance toggle and click listeners for profit and loss, opening search and dismissing search.
 * filterAssets narrows a balance list by a query, keeping only entries whose asset is in
 * CryptocurrencyCatalog and whose localized name, symbol or name passes Q against the query.
 */
package io.nordadex.stadroid.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import balance.setupBalanceToggle
import catalog.CryptocurrencyCatalog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import databinding.FragmentWalletBinding
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.BalanceOverview
import app.ui.observers.ViewClickListener
import screens.DismissSearchClickListener
import screens.SearchClickListener
import utils.currencyNameRes
import uw.g_2
import vz.Q
import wallet.BalanceVisibilityCallback
import wallet.BalancesObserver
import wallet.SearchQueryObserver
import wallet.WalletAdapter
import wallet.WalletViewModel

class WalletFragment : Fragment() {
    lateinit var viewModel: WalletViewModel
    var adapter: WalletAdapter? = null
    var searchVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so it is cleared with the fragment rather
        // than shared with the activity.
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        // The binding receives the view model and the view lifecycle owner, so layout expressions
        // can read its live data and stop updating once the view is destroyed.
        val rootView = FragmentWalletBinding.inflate(layoutInflater)
        rootView.setViewModel(viewModel)
        rootView.setLifecycleOwner(viewLifecycleOwner)
        return rootView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not duplicated when the view is recreated.
        viewModel.balances.observe(viewLifecycleOwner, BalancesObserver(this, view))
        viewModel.balancesHidden.observe(viewLifecycleOwner, BalanceVisibilityCallback)

        // this.view is the view returned from onCreateView. Any id missing from the layout is
        // passed on as null.
        setupBalanceToggle(
            this,
            this.view?.findViewById<View>(R.id.total_balance_value),
            this.view?.findViewById(R.id.total_balance_primary_crypto),
            this.view?.findViewById(R.id.total_balance_secondary_crypto),
            this.view?.findViewById(R.id.show_balance_value_toggle),
        )

        // Unlike the other lookups this one uses !!, so the layout must contain profit_and_loss or
        // this line throws a NullPointerException.
        this.view?.findViewById<MaterialTextView>(R.id.profit_and_loss)!!
            .setOnClickListener(ViewClickListener(view, 6))

        // These lookups use safe calls, so a missing search or dismiss button simply gets no
        // listener.
        view.findViewById<ImageButton>(R.id.action_search)?.setOnClickListener(SearchClickListener(view, this))
        view.findViewById<MaterialButton>(R.id.dismiss_search)
            ?.setOnClickListener(DismissSearchClickListener(view, this))


        viewModel.searchQuery.observe(viewLifecycleOwner, SearchQueryObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun WalletFragment.filterAssets(
            list: List<g_2>?,
            query: String?
        ): List<g_2>? {
            // An empty or null query becomes null, which makes the function return null rather
            // than the full list. For example, the query "" over three items gives null.
            val safeQuery = if (query?.isNotEmpty() == true) query else null
            return if (safeQuery != null && list != null) {
                list.filter {
                    // Each item's c() result is cast to BalanceOverview, so an element of any
                    // other type throws ClassCastException. Items whose asset name is not found in
                    // the catalog are dropped.
                    val currency =
                        CryptocurrencyCatalog.findCurrency(((it.c()) as BalanceOverview).assetName)
                    if (currency != null) {
                        // The localized name exists only when currencyNameRes yields an id. The ==
                        // true check turns a null name into no match, so the symbol and the name
                        // are still tried.
                        val currencyName =
                            currency.symbol.currencyNameRes()?.let { it1 -> getString(it1.toInt()) }
                        currencyName?.Q(
                            safeQuery,
                            true
                        ) == true ||
                                currency.symbol.Q(safeQuery, true) ||
                                currency.name.Q(
                                    safeQuery,
                                    true
                                )
                    } else false
                }
            } else null
        }
    }
}
