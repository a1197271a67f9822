/*
 * Hosts the trading screen for the market held in the shared MarketViewModel. onCreateView stores
 * the data binding in viewDataBinding. onViewCreated then applies the saved layout mode and sizes
 * the order or trade container once it is laid out. It also registers observers and collectors on
 * the view model, places a MarketTabsFragment in the navigation container, and adds back-press and
 * menu handlers bound to the view lifecycle. applyLayoutMode ties preferences, the more-options
 * adapter from showSettingsMenu and the child fragment in R.id.container together.
 */
package io.nordadex.stadroid.market.presentation.trade

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentContainerView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import app.observer.CallbackObserver
import app.observer.ResultObserver
import app.ext.baseCurrency
import app.ext.quoteCurrency
import app.ui.click.ClickDispatcher3 as ClickDispatcher
import com.exbito.app.R
import app.databinding.MarketDrawerBinding
import app.dispatch.CallbackRouter
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import flows.collectLatestFragmentLifecycleFlow
import app.ui3.getCoinName
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment
import app.kyc.async.KycBalanceObserver
import app.ui.observers.ObserverDispatcher as LoadingObserver
import observers.ObserverDispatcher
import app.authentication.register.ClickActionListener
import app.authentication.register.DispatchingObserver
import trade.BalanceOverviewObserver
import trade.MarketNameObserverContinuation
import trade.MarketSelectionLambda
import trade.MarketSummaryContinuation
import trade.OneShotLayoutListener
import trade.TradeBackPressedCallback
import trade.TradeItemClickListener
import trade.TradeLayoutAdjuster
import trade.TradeMenuListener
import trade.TradeResultErrorHandler
import views.ViewInflater

class TradeFragment : Hilt_TradeFragment() {
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    /**
     * Assigned in onCreateView; reading it before then throws, so onViewCreated is the earliest
     * callback that can use it.
     */
    lateinit var viewDataBinding: MarketDrawerBinding

    @JvmField
    val layoutMode = 1

    /**
     * Keeps the observer added in onResume so the next resume can remove it before registering a
     * replacement; null until the first resume.
     */
    private var loadingStateObserver: ObserverDispatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = DataBindingUtil.inflate<MarketDrawerBinding>(
            layoutInflater,
            R.layout.fragment_trade,
            null,
            false,
        )

        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.setLifecycleOwner(viewLifecycleOwner)
        setHasOptionsMenu(true)
        return viewDataBinding.root
    }

    /**
     * The graph-scoped view model can outlive this fragment, so prices and the depth subscription
     * are cleared here before detaching.
     */
    override fun onDetach() {
        viewModel.clearPrices()
        viewModel.unsubscribeDepth()

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Each resume replaces the previous observer instance with a new one tied to the view
        // lifecycle.
        loadingStateObserver?.let { Application.instance?.loadingState?.removeObserver(it) }
        loadingStateObserver = ObserverDispatcher(this, 8)
        // Registered against viewLifecycleOwner, so LiveData also drops it when the view is
        // destroyed; if the application instance or its loading state is null, nothing is
        // registered, yet the field still holds the new observer.
        Application.instance?.loadingState?.observe(viewLifecycleOwner,
            loadingStateObserver!!
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation with the stored mode, which writes the mode back to
        // preferences, rebuilds the settings menu and replaces the child trade fragment.
        applyLayoutMode(view, viewModel.userSettings.tradeLayoutMode())

        val layoutAdjuster = TradeLayoutAdjuster(this, view)

        // The adjuster targets orders_container when the settings report one and the plain
        // container otherwise; it runs at once if the view is already laid out with no pending
        // layout, or else through OneShotLayoutListener after a later layout pass.
        if (viewModel.userSettings.hasOrdersContainer()) {
            val ordersContainer = view.findViewById<FragmentContainerView>(R.id.orders_container)

            if (ViewCompat.isLaidOut(ordersContainer) && !ordersContainer.isLayoutRequested) {
                layoutAdjuster.invoke(ordersContainer)
            } else {
                val layoutListener = OneShotLayoutListener(layoutAdjuster)
                ordersContainer.addOnLayoutChangeListener(layoutListener)
            }
        } else {
            val container = view.findViewById<FrameLayout>(R.id.container)

            if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
                layoutAdjuster.invoke(container)
            } else {
                val layoutListener = OneShotLayoutListener(layoutAdjuster)
                container.addOnLayoutChangeListener(layoutListener)
            }
        }

        // Observe the trade state
        viewModel.tradeState.observe(
            viewLifecycleOwner,
            CallbackObserver(this, 9)
        )

        // Collect the current market
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.currentMarket,
            MarketNameObserverContinuation(this, null)
        )

        // Observe the market status
        viewModel.marketStatus.observe(
            viewLifecycleOwner,
            CallbackRouter(this, 12)
        )

        // Collect the current market
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.currentMarket,
            MarketSummaryContinuation(this, view, null)
        )

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            LoadingObserver(this, 8)
        )

        viewDataBinding.searchButton.setOnClickListener(
            ClickDispatcher(this, 15)
        )

        viewDataBinding.menuButton.setOnClickListener(ClickActionListener(
            view, this, 4
        ))

        // market is observed twice, here and below, with two separate observer instances, so each
        // receives every value dispatched.
        viewModel.market.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 11)
        )

        viewModel.marketResult.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer(TradeResultErrorHandler(this))
        )

        viewModel.market.observe(
            viewLifecycleOwner,
            ResultObserver(this, 11)
        )

        // Each onViewCreated commits a fresh MarketTabsFragment into navigation_container,
        // replacing whatever the child manager held there; the committed instance carries the
        // onQueryChanged callback set below.
        childFragmentManager.beginTransaction()
            .replace(
                view.findViewById<FrameLayout>(R.id.navigation_container).id,
                MarketTabsFragment.newInstance().also {
                    it.onQueryChanged = MarketSelectionLambda(this, view)
                }
            )
            .commit()

        // Bound to viewLifecycleOwner, so it is removed with the view; the dispatcher tries the
        // most recently added callbacks first, so this one runs before callbacks added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            TradeBackPressedCallback(view, this)
        )

        // The provider's items appear only while the view lifecycle is at least RESUMED, and the
        // provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            TradeMenuListener(view, this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        viewModel.baseBalanceLive.observe(
            viewLifecycleOwner,
            KycBalanceObserver.BALANCE_OBSERVER
        )

        viewModel.quoteBalanceLive.observe(
            viewLifecycleOwner,
            BalanceOverviewObserver.INSTANCE
        )
    }

    /**
     * Builds a three-row adapter (deposit base currency, deposit quote currency, then a layout
     * row) and attaches it through a click listener on market_more_options. The rows are computed
     * once, when the adapter is created, so the layout row reflects the mode at call time;
     * applyLayoutMode calls this again after each change.
     */
    fun showSettingsMenu(view: View, currency: String) {
        val stringArrayAdapter = object : BaseAdapter() {
            val items: MutableList<Pair<String, Int>> = mutableListOf()

            init {

                val menuItemTitle = getString(
                    when (viewModel.userSettings.tradeLayoutMode()) {
                        // When tradeLayoutMode() returns trading_id (0), the row shows the
                        // horizontal title and icon; any other value, for example 1, shows the
                        // vertical ones.
                        trading_id -> R.string.horizontal
                        else -> R.string.vertical
                    }
                )

                val menuItemIcon = when (viewModel.userSettings.tradeLayoutMode()) {
                    trading_id -> R.drawable.ic_round_horizontal_split_24
                    else -> R.drawable.ic_round_vertical_split_24
                }

                items.add(
                    Pair(
                        getString(R.string.deposit) + " " + getCoinName(
                            currency.baseCurrency(),
                            requireContext()
                        ),
                        R.drawable.ic_round_deposit_24
                    )
                )
                items.add(
                    Pair(
                        getString(R.string.deposit) + " " + getCoinName(
                            currency.quoteCurrency(),
                            requireContext()
                        ),
                        R.drawable.ic_round_deposit_24
                    )
                )
                items.add(
                    Pair(
                        menuItemTitle,
                        menuItemIcon
                    )
                )
            }

            // Inflates a new row on every call without reusing convertView, which the suppressed
            // ViewHolder lint check would otherwise report.
            @SuppressLint("ViewHolder")
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val layoutView = layoutInflater.inflate(R.layout.row_settings, parent, false)
                val iconImageView = layoutView.findViewById<AppCompatImageView>(R.id.icon)
                iconImageView.setImageResource(items[position].second)
                val textView = layoutView.findViewById<TextView>(R.id.text)
                textView.text = items[position].first
                return layoutView
            }

            override fun getCount(): Int = items.size

            override fun getItem(position: Int): Any = items[position].first

            // Ids come from the title's hashCode, so two rows with equal titles, such as identical
            // base and quote coin names, get equal ids.
            override fun getItemId(position: Int): Long = items[position].first.hashCode()
                .toLong()
        }

        view.findViewById<ImageButton>(R.id.market_more_options)
            .setOnClickListener(
                TradeItemClickListener(this, stringArrayAdapter, view, 0)
            )
    }

    /**
     * apply() updates the in-memory preferences at once and saves to disk in the background. The
     * menu is then rebuilt for the current market, with an empty currency when none is set. Last,
     * the child fragment is swapped: mode 0 shows VerticalTradeFragment, and any other value shows
     * HorizontalTradeFragment.
     */
    fun applyLayoutMode(view: View, layoutMode: Int) {
        viewModel.userSettings.preferences.edit().putInt("trade_layout_mode", layoutMode).apply()
        showSettingsMenu(view, viewModel.currentMarket.value ?: "")
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                if (layoutMode == trading_id) VerticalTradeFragment() else HorizontalTradeFragment()
            )
            .commit()
    }

    fun showVerificationTooltip(anchor: View, message: String, gravity: Int) {
        // motion_layout serves only as the source of layout params, and the view is not attached
        // to it; the parent is null when the fragment has no view.
        val tooltipViewLayout = layoutInflater.inflate(
            R.layout.verfication_tooltip_view,
            view?.findViewById<ConstraintLayout>(R.id.motion_layout),
            false
        )
        // The tooltip is modal and ignores touches inside itself, so only an outside touch
        // dismisses it; the message goes into the layout's tooltip_text view.
        SimpleTooltip.Builder(requireContext())
            .anchorView(anchor)
            .text(message)
            .gravity(gravity)
            .animated(false)
            .transparentOverlay(true)
            .modal(true)
            .showArrow(false)
            .focusable(true)
            .margin(20f)
            .overlayMatchParent(false)
            .overlayOffset(ViewInflater.createBalloonClickListener(this@TradeFragment, 16).toFloat())
            .dismissOnInsideTouch(false)
            .dismissOnOutsideTouch(true)
            .contentView(tooltipViewLayout, R.id.tooltip_text)
            .build().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val DEFAULT_INDEX = 0
        const val trading_id = 0
    }
}
