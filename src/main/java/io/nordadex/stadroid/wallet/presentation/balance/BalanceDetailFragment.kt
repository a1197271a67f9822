/*
 * Shows one wallet currency in detail: a header with the total balance, the amount frozen in
 * active orders, totals converted into representative currencies and action buttons, plus a paged,
 * refreshable list of balance history. The symbol from the navigation arguments goes into the view
 * model in onCreate. onViewCreated then collects the view model's flows and binds each emission to
 * the views. The history adapter is created in onViewCreated, and onResume relies on it being
 * there. priceCollectors holds the conversion jobs for the overview last shown, and they are
 * swapped out each time a new overview arrives.
 */
package io.nordadex.stadroid.wallet.presentation.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.balance.BalanceDetailFragmentArgs
import app.balance.BalanceDetailPositionHandler
import app.balance.BalanceDetailRefreshHandler
import app.balance.BalanceDetailTransactionHandler
import app.balance.BalanceHistoryAdapter
import app.balance.BalanceTotalPrimaryUpdater
import app.balance.BalanceTotalSecondaryUpdater
import app.balance.NetworkSelectionCollector
import app.balance.NoOpBooleanCallback
import app.balance.TransactionsScrollToTopHandler

import com.exbito.app.R

import app.di3.CoinLists
import config.REPRESENTATIVE_CURRENCY_CATEGORIES

import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentBalanceDetailsBinding

import dimens.dpToPx

import app.ext.ListScreen
import app.ext.backPress
import app.ext.handlePagedListWithPageType

import flow.collectOnEachLifecycle

import app.banking.ui.createSmallSpan
import app.banking.ui.stripTrailingZeros

import io.nordadex.stadroid.data.isFiatSymbol
import io.nordadex.stadroid.util.ShowAssetToggleManager

import java.math.BigDecimal
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_balance_details.*
import kotlinx.android.synthetic.main.fragment_balance_details.view.*

import app.ui3.FooterAdapter
import footer.attachFooter
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon

/**
 * Hilt-injected fragment whose views are reached through synthetic properties, so view access is
 * only valid between onViewCreated and onDestroyView.
 */
@AndroidEntryPoint
class BalanceDetailFragment : Hilt_BalanceDetailFragment() {

    companion object {
        /**
         * Used as the zero that BigDecimal.compareTo returns for equal values, so "!=
         * DEFAULT_INDEX" means the frozen amount is not zero.
         */
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<BalanceDetailViewModel>()
    private val navArgs by navArgs<BalanceDetailFragmentArgs>()

    /**
     * Stays null until onViewCreated builds it. Later uses dereference it with !!, so they must
     * come after that point.
     */
    @JvmField
    var transactionsAdapter: BalanceHistoryAdapter? = null

    /**
     * Registered as a lifecycle observer in onCreateView and given the amount views in
     * onViewCreated.
     */
    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    // The price-list collectors that convert the balance last shown
    private val priceCollectors = mutableListOf<kotlinx.coroutines.Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view exists, so the title and the currency listeners in onViewCreated
        // already see the navigated symbol.
        viewModel.selectedCurrency.value = navArgs.symbol
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val binding = FragmentBalanceDetailsBinding.inflate(layoutInflater).apply {
            viewModel = this@BalanceDetailFragment.viewModel
            lifecycleOwner = this@BalanceDetailFragment.viewLifecycleOwner
        }
        // Adding the same observer again on a recreated view does not register it twice, because
        // Lifecycle ignores duplicates.
        lifecycle.addObserver(showAssetToggleManager)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Without a token the screen goes back with a login-again message and skips the refresh
        // below.
        if (viewModel.userSettings.getToken() == null) {
            backPress(R.string.login_again)
            return
        }

        // Safe here only because onViewCreated, which assigns the adapter, always runs before
        // onResume.
        transactionsAdapter!!.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title uses the coin name of the symbol set in onCreate.
        val title = getString(
            R.string.yours_wallet, getCoinName(viewModel.selectedCurrency.value, requireContext())
        )
        requireActivity().setTitle(title)
        showAssetToggleManager.bindViews(
            text_wallet_total_amount,
            text_wallet_total_secondary_amount,
            text_wallet_total_primary_amount,
            show_balance_value_toggle,
            text_active_orders_amount
        )
        // Null currencies are skipped. Every non-null emission sets the click listeners again,
        // replacing the earlier ones.
        collectOnEachLifecycle(this, viewModel.currency) { currency ->
            if (currency == null) return@collectOnEachLifecycle

            icon_wallet_details_symbol.loadCurrencyIcon(currency.symbol)
            viewModel.selectedCurrency.value?.let { currencySymbol ->
                // Crypto symbols open the crypto deposit and withdraw, fiat ones the fiat screens.
                layout_deposit.setOnClickListener(app.authentication.register.ClickActionListener(this@BalanceDetailFragment, currencySymbol, 10))
                layout_withdraw.setOnClickListener(app.click.ClickDispatcher(this@BalanceDetailFragment, currencySymbol, 12))
                layout_swap.setOnClickListener {
                    findNavController().navigate(BalanceDetailFragmentDirections.toSwap(currencySymbol))
                }

                if (currencySymbol.isFiatSymbol()) {
                    // Fiat currencies: re-anchor the trade button in both header states
                    header_container.getConstraintSet(R.id.start).clear(R.id.layout_trade, ConstraintSet.START)
                    header_container.getConstraintSet(R.id.start).connect(
                        R.id.layout_trade,
                        ConstraintSet.START,
                        0,
                        ConstraintSet.END,
                        header_container.dpToPx(2)
                    )
                    header_container.getConstraintSet(R.id.end).clear(R.id.layout_trade, ConstraintSet.START)
                    header_container.getConstraintSet(R.id.end).connect(
                        R.id.layout_trade,
                        ConstraintSet.START,
                        0,
                        ConstraintSet.END,
                        header_container.dpToPx(2)
                    )
                } else {
                    // Checks whether the upper-cased symbol appears anywhere in the pairs joined
                    // as one text. For example, "eth" becomes "ETH", which is found in "BTC_USDT,
                    // ETH_BTC". Any symbol that is a substring of some pair counts as tradable.
                    if (CoinLists.tradingPairs.joinToString().contains(
                            currencySymbol.toUpperCase(Locale.ROOT)
                        )
                    ) {
                        // show trade pair
                        layout_trade.setOnClickListener {
                            findNavController()
                                .navigate(
                                    BalanceDetailFragmentDirections
                                        .toTradeList()
                                )
                        }
                        // Clears the coming-soon label for a tradable coin.
                        coming_soon.text = null
                    } else {
                        // show trade pair coming soon
                        layout_trade.isEnabled = false
                        coming_soon.text = getString(R.string.coming_soon)
                        coming_soon.setPadding(
                            dpToPx(4), 0, dpToPx(4), 0
                        )
                    }
                }
            }
        }

        collectOnEachLifecycle(this, viewModel.balanceOverview) { balanceOverview ->
            balanceOverview?.let { view ->
                if (view.freeze.compareTo(BigDecimal.ZERO) != DEFAULT_INDEX) {
                    total_active_order_layout.forEach {
                        it.isVisible = true
                    }

                    val currency = viewModel.useCurrencyUseCase.getCurrency(view.assetName)
                    val currencySymbol = currency?.symbol ?: ""
                    val objectBalance =
                        view.freeze.formatAmount(viewModel.useCurrencyUseCase.getCurrency(view.assetName))
                            .stripTrailingZeros()
                    // A freeze of 0.5 BTC gives "( 0.5 BTC )", and the small span covers indices 6
                    // to 9. With no known currency the symbol is "", so the span runs from 0 to 0.
                    val total = "( $objectBalance $currencySymbol )"
                    text_active_orders_amount.text = total.createSmallSpan(
                        requireContext(),
                        total.indexOf(currencySymbol),
                        total.indexOf(currencySymbol) + currencySymbol.length
                    )
                } else total_active_order_layout.forEach {
                    it.isVisible = false
                }


                // The shown total is available plus frozen, so 1.2 available and 0.5 frozen
                // display as 1.7.
                text_wallet_total_amount.text = (view.available.add(view.freeze))
                    .formatAmount(viewModel.useCurrencyUseCase.getCurrency(view.assetName))
                    .stripTrailingZeros()

                // Index 1 feeds the primary converted total and index 0 the secondary one. With
                // fewer than two entries no conversion collectors start.
                REPRESENTATIVE_CURRENCY_CATEGORIES.let { coins ->

                    if (coins.size >= 2) {
                        val currencySymbol = coins[1]
                        val currencySymbolSecondary = coins[0]
                        val currency = viewModel.useCurrencyUseCase.getCurrency(currencySymbol)
                        // the collectors of the balance shown before stop: they would go on writing its totals
                        priceCollectors.onEach { it.cancel() }.clear()
                        // collectOnEachLifecycle returns the job, which is kept here so the next
                        // overview can cancel it.
                        priceCollectors += collectOnEachLifecycle(
                            this,
                            viewModel.priceList,
                            BalanceTotalPrimaryUpdater(view, this@BalanceDetailFragment, currency)
                        )
                        val currency2 = viewModel.useCurrencyUseCase.getCurrency(currencySymbolSecondary)
                        priceCollectors += collectOnEachLifecycle(
                            this,
                            viewModel.priceList,
                            BalanceTotalSecondaryUpdater(view, this@BalanceDetailFragment, currency2)
                        )
                    }
                }

                // The app bar grows while part of the balance is frozen in active orders
                requireView().doOnLayout {
                    // Runs after the next layout pass, so requireView has a laid-out app bar. Its
                    // height is 250dp with a frozen amount and 202dp without one.
                    it.app_bar.updateLayoutParams {
                        height =
                            if (view.freeze.compareTo(BigDecimal.ZERO) != DEFAULT_INDEX) requireContext().dpToPx(250)
                            else requireContext().dpToPx(202)
                    }
                }
            }
        }
        // The adapter gets the currency value current at this moment, which may be null. Later
        // currency emissions are not passed to it here.
        viewModel.currency.value.let { currency ->

            transactionsAdapter = BalanceHistoryAdapter(
                currency,
                showAssetToggleManager,
                BalanceDetailTransactionHandler(this)
            )
            // The list shows the history adapter joined with a footer that offers refresh and
            // scroll-to-top.
            list_transactions.adapter =
                transactionsAdapter!!.attachFooter(
                    FooterAdapter(
                        BalanceDetailRefreshHandler(this),
                        TransactionsScrollToTopHandler(this)
                    )
                )

            // Links the adapter's paging state to the list, the state view, the refresh layout and
            // the loading layout. One callback is a no-op, and the other goes to the position
            // handler.
            transactionsAdapter!!.handlePagedListWithPageType(
                viewLifecycleOwner.lifecycleScope,
                balanceDetailScrolling.list_transactions,
                transactionStateView1,
                transactions_refresh,
                R.layout.transactions_list_loading_view,
                ListScreen.Transaction,
                { NoOpBooleanCallback.INSTANCE.invoke(it) },
                { BalanceDetailPositionHandler(this@BalanceDetailFragment).invoke(it) }
            )

            // Every new PagingData from the view model replaces the adapter's content.
            collectOnEachLifecycle(
                this,
                viewModel.balanceHistory,
                { transactionsAdapter!!.submitData(it as androidx.paging.PagingData<io.nordadex.stadroid.wallet.data.model.BalanceHistory>) }
            )

            transactions_refresh.setColorSchemeResources(R.color.colorPrimary)

            // Pull-to-refresh reloads the history through the adapter.
            transactions_refresh.setOnRefreshListener {
                transactionsAdapter?.refresh()
            }
        }

        // Loads once right after setup. onResume refreshes again on each return to the screen.
        transactionsAdapter?.refresh()

        total_active_order_layout.setOnClickListener {
            findNavController().navigate(BalanceDetailFragmentDirections.toOrders())
        }
        transaction_type_button.setOnClickListener {
            findNavController().navigate(BalanceDetailFragmentDirections.toSelectTransactionType())
        }

        // Network choices are handled by a collector that holds this fragment.
        collectOnEachLifecycle(
            this,
            viewModel.selectedNetwork,
            collector = NetworkSelectionCollector(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
