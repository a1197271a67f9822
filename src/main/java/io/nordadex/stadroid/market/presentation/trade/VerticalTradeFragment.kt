/*
 * Runs the vertical trade screen: it wires a limit, market, stop-limit and OCO order form, a
 * percent seek bar and two child order-book panes to the MarketViewModel shared across the market
 * detail graph. Data flows one way from view model LiveData, through the observer objects
 * registered in onViewCreated, into the views. User input flows back through listener objects,
 * each built with this fragment and often the root view, which call the public helpers below.
 * Those helpers read the view model's current values when called, so missing market data turns
 * into zero, null or an exception rather than a cached result. onViewCreated seeds the starting
 * order type and filter values before their observers are attached, so it must run before any
 * listener fires.
 */
package io.nordadex.stadroid.market.presentation.trade

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.commit
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.EventObserver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.warkiz.widget.IndicatorSeekBar
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.observer.ClickRouter
import app.observer.ObserverDispatcher as QuoteCurrencyObserver
import badge.SpinnerBadgeHelper
import badge.SpinnerBadgeState
import app.ext.OrderPriceLimitCalculator
import app.ui.click.ClickDispatcher3 as AmountDecreaseClickListener
import app.ui.observers.ActionClickListener2 as FieldClickListener
import app.ui.observers.ScreenObserver as OrderSideSource
import app.ui.observers.ViewClickListener
import colors.ColorResources
import app.databinding.AbstractOrderFormBinding as FragmentTradeVerticalBinding
import dimens.toPixel as dpToPixels
import dimens.dpToPx
import views.setTextColorRes
import app.ui4.AmountFormatWatcher
import flows.collectLatestFragmentLifecycleFlow as collectFlow
import app.picker.MultiClickListener
import app.click2.ClickHandler as OptionClickListener
import im.crisp.client.internal.t.j_2
import app.observers2.ClickDispatcher as PriceIncreaseClickListener
import app.observers2.ObserverDispatcher2 as PriceInputObserver
import observers.ObserverDispatcher as QuoteCurrencySource
import listeners.AmountFocusListener
import app.listeners.ClickHandler as AmountIncreaseClickListener
import listeners.AmountTouchListener
import app.observers.ResultObserver as AmountInputObserver
import app.observers.FragmentObserver as CurrencyLabelsObserver
import app.observers.ResultObserver2 as OrderTypeObserver
import app.observers.UiStateObserver
import colors.ColorResolver
import app.dispatch.CallbackRouter as BaseCurrencySource
import app.kyc.async.FragmentObserver2 as AskDepthObserver
import app.kyc.async.FragmentObserver as MarketStatusObserver
import app.ui.clicks.ActionClickListener
import app.ui.clicks.ClickHandler as StopIncreaseClickListener
import timber.log.Timber
import tooltip.Tooltip
import trade.DepthFilterObserver
import trade.OcoFocusListener
import trade.OrderSide
import trade.OrderType
import trade.PriceFocusListener
import trade.PriceStopFocusListener
import trade.DepthObserver as SelectedBalanceObserver
import trade.TradeButtonClickListener
import trade.TradeLongClickListener
import trade.TradeStateCollector
import trade.VerticalBestPriceObserver
import trade.VerticalMarketNameContinuation
import trade.VerticalPlaceOrderResultHandler
import trade.VerticalTradeSeekBarListener
import app.ui3.createStyledDialog
import app.ui3.formatWithMarketStep as formatPrice
import app.ui3.stripTrailingZerosSafe as normalize
import utils.setAmountText
import app.authentication.register.DispatchingObserver as AmountCurrencyObserver
import app.authentication.register.FragmentResultObserver as MarketObserver
import app.authentication.register.ClickActionListener as SelectClickListener

/**
 * Hilt injects through the generated base class. Apart from the fallback steps, the job slot and
 * the buy-market flag, all order state lives in the view model, so a recreated view picks up where
 * the view model stands.
 */
@AndroidEntryPoint
class VerticalTradeFragment : Hilt_VerticalTradeFragment() {

    // Scoped to the market detail nav graph
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    @JvmField
    var fallbackPriceStep = BigDecimal("0.1")
    /**
     * Amount counterpart of the fallback step, with the same 0.1 default, also a plain field.
     */
    @JvmField
    var fallbackAmountStep = BigDecimal("0.1")

    @JvmField
    var pendingJob: Job? = null

    /** The market's price step, or [fallback] (the one a listener was built with) while no market is loaded. */
    fun priceStepOr(fallback: BigDecimal): BigDecimal = viewModel.market.value?.priceStep ?: fallback

    /** The view model under the name the UI-state dispatcher reads. */
    val tradeViewModel get() = viewModel

    /**
     * Inflates with the fragment's own layoutInflater rather than the one passed in, and does not
     * attach to container; the fragment manager attaches the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewDataBinding = FragmentTradeVerticalBinding.inflate(layoutInflater)
        // Layout binding expressions read the view model directly. Setting the view lifecycle
        // owner lets them observe its LiveData only while this view exists.
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer or listener built here gets the fragment, and often the root view, so it
        // can call back into the public methods below. The trailing integers are passed through
        // exactly as given.
        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this, view, 1))

        val typeStringIds = listOf(OrderType.Limit, OrderType.Market)

        // Set before the order type observer is attached, so that observer first sees Limit. Every
        // recreation of the view resets the form to Limit.
        viewModel.orderType.value = typeStringIds[0]
        view.findViewById<LinearLayout>(R.id.order_type)
            .setOnClickListener(ViewClickListener(this, typeStringIds, 4))
        viewModel.orderType.observe(viewLifecycleOwner, OrderTypeObserver(view, this, 2))

        viewModel.marketStatus.observe(viewLifecycleOwner, MarketStatusObserver(this, view, 3))

        // Runs on the fragment's lifecycleScope rather than the view's, with the fragment and the
        // view handed to the collector.
        lifecycleScope.launch(block = TradeStateCollector(this, view, null))

        view.findViewById<MaterialTextView>(R.id.best_price)
            .setOnClickListener(ClickRouter(this, 15))

        viewModel.priceInput.observe(viewLifecycleOwner, PriceInputObserver(this, view, 1))

        viewModel.amountInput.observe(viewLifecycleOwner, AmountInputObserver(this, view, 4))

        // The focus and step listeners get this as their fallback: each reads the market's step
        // when it fires (priceStepOr), so a market loaded after the view was created still counts.
        val priceStep = viewModel.market.value?.priceStep ?: fallbackPriceStep

        // The price, stop and OCO fields get priceStep as their fallback. The amount field's
        // listener gets no step.
        view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input)
            .onFocusChangeListener = PriceFocusListener(this, priceStep)
        view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input)
            .onFocusChangeListener = AmountFocusListener(this, 1)
        view.findViewById<View>(R.id.input_stop).findViewById<EditText>(R.id.input)
            .onFocusChangeListener = PriceStopFocusListener(this, priceStep)
        view.findViewById<View>(R.id.input_oco).findViewById<EditText>(R.id.input)
            .onFocusChangeListener = OcoFocusListener(this, priceStep)

        // Each watcher is built around the same EditText it is added to, so its formatting edits
        // stay on that field.
        view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input)
            .addTextChangedListener(AmountFormatWatcher(view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input), null))
        view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input)
            .addTextChangedListener(AmountFormatWatcher(view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input), null))
        view.findViewById<View>(R.id.input_stop).findViewById<EditText>(R.id.input)
            .addTextChangedListener(AmountFormatWatcher(view.findViewById<View>(R.id.input_stop).findViewById<EditText>(R.id.input), null))
        view.findViewById<View>(R.id.input_oco).findViewById<EditText>(R.id.input)
            .addTextChangedListener(AmountFormatWatcher(view.findViewById<View>(R.id.input_oco).findViewById<EditText>(R.id.input), null))

        // Long click and touch handling on the step buttons
        val buttons = listOf(
            view.findViewById<View>(R.id.input_price).findViewById<AppCompatImageButton>(R.id.increase),
            view.findViewById<View>(R.id.input_price).findViewById<AppCompatImageButton>(R.id.decrease),
            view.findViewById<View>(R.id.input_amount).findViewById<AppCompatImageButton>(R.id.increase),
            view.findViewById<View>(R.id.input_amount).findViewById<AppCompatImageButton>(R.id.decrease),
            view.findViewById<View>(R.id.input_stop).findViewById<AppCompatImageButton>(R.id.increase),
            view.findViewById<View>(R.id.input_stop).findViewById<AppCompatImageButton>(R.id.decrease),
            view.findViewById<View>(R.id.input_oco).findViewById<AppCompatImageButton>(R.id.increase),
            view.findViewById<View>(R.id.input_oco).findViewById<AppCompatImageButton>(R.id.decrease)
        )
        // All eight plus/minus buttons share this long click and touch handling. It sits alongside
        // the separate click listeners set below.
        buttons.forEach {
            it.setOnLongClickListener(TradeLongClickListener(this, 1))
            it.setOnTouchListener(AmountTouchListener(this, 2))
        }

        // Handling plus / minus buttons
        val priceIncrement = viewModel.market.value?.priceStep ?: fallbackPriceStep

        view.findViewById<View>(R.id.input_price).findViewById<AppCompatImageButton>(R.id.increase)
            .let { inc ->
                inc.setOnClickListener(PriceIncreaseClickListener(this, priceIncrement, 2))
            }

        view.findViewById<View>(R.id.input_stop).findViewById<AppCompatImageButton>(R.id.increase)
            .let { inc ->
                inc.setOnClickListener(StopIncreaseClickListener(this, priceIncrement, 5))
            }

        view.findViewById<View>(R.id.input_oco).findViewById<AppCompatImageButton>(R.id.increase)
            .let { inc ->
                inc.setOnClickListener(OptionClickListener(this, priceIncrement, 8))
            }

        // The amount plus and minus listeners get no step value, only the fragment and an integer.
        view.findViewById<View>(R.id.input_amount).findViewById<AppCompatImageButton>(R.id.increase)
            .let { inc ->
                inc.setOnClickListener(AmountIncreaseClickListener(this, 14))
            }

        view.findViewById<View>(R.id.input_price).findViewById<AppCompatImageButton>(R.id.decrease)
            .setOnClickListener(ActionClickListener(this, priceIncrement, 7))
        view.findViewById<View>(R.id.input_stop).findViewById<AppCompatImageButton>(R.id.decrease)
            .setOnClickListener(FieldClickListener(this, priceIncrement, 4))
        view.findViewById<View>(R.id.input_oco).findViewById<AppCompatImageButton>(R.id.decrease)
            .setOnClickListener(j_2(this, priceIncrement, 6))

        view.findViewById<View>(R.id.input_amount).findViewById<AppCompatImageButton>(R.id.decrease)
            .setOnClickListener(AmountDecreaseClickListener(this, 16))

        // Order placement results reach the handler through EventObserver, with the fragment and
        // view given for the UI response.
        viewModel.placeOrderResult.observe(viewLifecycleOwner, EventObserver(
            VerticalPlaceOrderResultHandler(this, view)
        ))

        viewModel.market.observe(viewLifecycleOwner, MarketObserver(this, view, 3))

        // Aggregation spinner
        val aggregationTypes =
            arrayListOf(
                getString(R.string.amount),
                getString(R.string.aggregation_amount)
            )

        // The first aggregation label is written into marketNameLive as the starting choice. The
        // button's listener gets the same list to choose from.
        viewModel.marketNameLive.value = aggregationTypes[0]
        view.findViewById<MaterialButton>(R.id.aggregation_type)
            .setOnClickListener(
                OptionClickListener(
                    this,
                    aggregationTypes,
                    7
                )
            )

        // Depth type filter
        val depthTypes = arrayListOf(
            getString(R.string.show_all),
            getString(R.string.buy_orders),
            getString(R.string.sell_orders)
        )

        // The depth filter starts at its first label, the show-all text, stored in marketSymbol.
        // DepthFilterObserver below watches that value together with both depth fragments.
        viewModel.marketSymbol.value = depthTypes[0]
        view.findViewById<MaterialButton>(R.id.depth_type_filter)
            .setOnClickListener(MultiClickListener(this, depthTypes, 4))

        // Asks / Bids depth
        val fragment1 = MarketSingleDepthFragment.newInstance("depth_asks", true, 4)
        // Asks and bids each get their own MarketSingleDepthFragment, told apart by the key and
        // the boolean. Both instances are passed to the filter observer so it can act on them.
        val fragment2 = MarketSingleDepthFragment.newInstance("depth_bids", false, 6)

        // Fragment swapping
        childFragmentManager.commit {
            // replace swaps out any fragment already in the placeholder, so recreating the view
            // does not stack a second pane. Each pane is committed on its own.
            replace(R.id.asks_depth_placeholder, fragment1)
        }
        childFragmentManager.commit {
            replace(R.id.bids_depth_placeholder, fragment2)
        }

        viewModel.marketSymbol.observe(viewLifecycleOwner, DepthFilterObserver(view, this, fragment1, fragment2))

        // Seekbar
        val slider = view.findViewById<IndicatorSeekBar>(R.id.order_select_amount_percent_seeker)

        // The seek bar listener gets the fragment and view, and can call setPercentSeeker and
        // colorPercentLabels.
        slider.setOnSeekChangeListener(VerticalTradeSeekBarListener(this, view))

        // Init input hints (currency symbols)
        updateInputHints(view)

        // Collects currentMarket for as long as the fragment's view lifecycle allows, feeding the
        // market name continuation with the view.
        collectFlow(viewModel.currentMarket, VerticalMarketNameContinuation(view, null))

        viewModel.selectedBalance.observe(viewLifecycleOwner, SelectedBalanceObserver(this, view, 0))

        viewModel.quoteCurrency.observe(viewLifecycleOwner, QuoteCurrencyObserver(this, 9))

        viewModel.quoteCurrencyValue.observe(
            viewLifecycleOwner,
            AmountCurrencyObserver(this, 12)
        )

        // Combines order side, quote and base currency changes
        val currencyChanges = MediatorLiveData<Any?>()
        // Each source's observer is given the mediator, so a change in order side, quote currency
        // or base currency reaches the labels observer through one LiveData.
        currencyChanges.addSource(viewModel.orderSide, OrderSideSource(currencyChanges, 8))
        currencyChanges.addSource(viewModel.quoteCurrency, QuoteCurrencySource(currencyChanges, 5))
        currencyChanges.addSource(viewModel.baseCurrency, BaseCurrencySource(currencyChanges, 9))
        currencyChanges.observe(viewLifecycleOwner, CurrencyLabelsObserver(this, 7))

        val label = view.findViewById<TextView>(R.id.label_amount)
        label.setOnClickListener(FieldClickListener(this, view, 5))

        val price = view.findViewById<TextView>(R.id.label_price)
        // The price label and the place order button share TradeButtonClickListener, told apart
        // only by the integer passed.
        price.setOnClickListener(TradeButtonClickListener(this, view, 1))

        val vol = view.findViewById<MaterialTextView>(R.id.label_vol)
        vol.setOnClickListener(ViewClickListener(this, view, 5))

        val tooltip = view.findViewById<TextView>(R.id.text_select)
        tooltip.setOnClickListener(SelectClickListener(this, view, 5))

        // Bid and ask depth records drive the best price display. showBestBuySuggestion reads the
        // ask side and showBestSellSuggestion reads the bid side.
        viewModel.bidDepthRecord.observe(viewLifecycleOwner, VerticalBestPriceObserver(this, view))

        viewModel.askDepthRecord.observe(viewLifecycleOwner, AskDepthObserver(this, view, 2))

        view.findViewById<MaterialButton>(R.id.place_order)
            .setOnClickListener(TradeButtonClickListener(this, view, 0))
    }

    /**
     * Created on first attach or detach rather than at construction, because building a badge
     * needs requireContext.
     */
    private val spinnerBadge: SpinnerBadgeState by lazy { newSpinnerBadge() }

    /** The depth interval anchor's own badge; spinnerBadge serves the order type. */
    private val intervalBadge: SpinnerBadgeState by lazy { newSpinnerBadge() }

    /**
     * Each call builds a separate badge, so the order type badge and the interval badge are two
     * instances and attaching one never moves the other.
     */
    private fun newSpinnerBadge(): SpinnerBadgeState =
        SpinnerBadgeState.create(requireContext()).apply {
            setBackgroundColor(
                ColorResolver.getColor(
                    resources,
                    R.color.colorAccent
                )
            ) // badge background
            setGravity(Gravity.TOP or Gravity.START) // where to place badge
            // The dp offsets are converted to pixels with the current context's density, applied
            // from the TOP|START corner of the anchor.
            setHorizontalOffset(requireContext().dpToPx(6f)) // offset from anchor
            setVerticalOffset(requireContext().dpToPx(4f))
        }

    /**
     * Only the depth interval icon gets intervalBadge; any other view id, including an unknown
     * one, gets spinnerBadge.
     */
    private fun badgeFor(view: View) = if (view.id == R.id.depth_interval_icon) intervalBadge else spinnerBadge

    /**
     * Any exception from the helper is logged through Timber and swallowed, so a failed badge
     * never breaks the caller. detachSpinnerBadge below does the same.
     */
    fun attachSpinnerBadge(view: View) {
        try {
            SpinnerBadgeHelper.attach(badgeFor(view), view)
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: VerticalTradeFragment.attachSpinnerItemSelectedBadge")
        }
    }

    fun detachSpinnerBadge(view: View) {
        try {
            SpinnerBadgeHelper.detach(badgeFor(view), view)
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: VerticalTradeFragment.detachSpinnerItemSelectedBadge")
        }
    }

    /**
     * Missing last price, price input or amount input become zero before the calculator sees them.
     * It returns null when the order type or side is null or not listed. requireContext throws
     * IllegalStateException when the fragment is detached, as the annotation declares.
     */
    @Throws(IllegalStateException::class)
    fun computeSuggestedPrice(): Pair<BigDecimal?, String>? {
        val lastPrice: BigDecimal = viewModel.marketStatus.value?.last ?: BigDecimal.ZERO
        val selectedPrice = viewModel.priceInput.value ?: BigDecimal.ZERO
        val selectedAmount = viewModel.amountInput.value ?: BigDecimal.ZERO

        val priceCalculator = OrderPriceLimitCalculator(
            requireContext(),
            viewModel.market.value,
            selectedAmount,
            selectedPrice,
            lastPrice,
            viewModel.baseCurrency.value,
            viewModel.quoteCurrency.value,
        )

        return when (viewModel.orderType.value) {
            // Limit, stop-limit and OCO share one branch, split only by side. Market instead
            // passes the view model's best seller price for a buy and best buyer price for a sell.
            OrderType.Limit, OrderType.StopLimit, OrderType.OCO -> when (viewModel.orderSide.value) {
                OrderSide.Buy -> priceCalculator.getFeeForLimitPrice()

                OrderSide.Sell -> priceCalculator.getFeeForMarketPrice()

                else -> null
            }

            OrderType.Market -> when (viewModel.orderSide.value) {
                OrderSide.Buy -> priceCalculator.getTakerFeeForAdjustedAmount(viewModel.bestSellersPrice)

                OrderSide.Sell -> priceCalculator.getTakerFeeForValue(viewModel.bestBuyersPrice)

                else -> null
            }

            else -> null
        }
    }

    /**
     * Returns true unless computing throws. A null result, or a null first item, leaves
     * quantityInput untouched and still returns true. On any exception the quantity is reset to
     * zero and false is returned. The error dialog is built with the exception message only when
     * hasErrorDialog is set.
     */
    fun applySuggestedPrice(hasErrorDialog: Boolean): Boolean {
        try {
            val suggestedPrice = computeSuggestedPrice()

            suggestedPrice?.first?.let { amount ->
                viewModel.quantityInput.value = amount
            }
        } catch (e: Exception) {
            if (hasErrorDialog) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error)
                    .setMessage(e.message)
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .createStyledDialog()
            }
            viewModel.quantityInput.value = BigDecimal.ZERO
            return false
        }
        return true
    }

    /**
     * Reads the live order side and type on each call, unlike isBuyMarketSelected, which keeps the
     * value from the last refreshBuyMarketFlag call.
     */
    fun isBuyMarket(): Boolean {
        return viewModel.orderSide.value == OrderSide.Buy
                && viewModel.orderType.value == OrderType.Market
    }

    fun setPercentSeeker(view: View, percent: Float) {
        val mySeekBar = view.findViewById<IndicatorSeekBar>(R.id.order_select_amount_percent_seeker)

        mySeekBar.apply {
            setProgress(percent)
            thumbColor(resources.getColor(R.color.text_info))
            tickMarksColor(
                ColorResources.getColorStateList(requireContext(), R.color.indicator_seek_bar_color_selector)
            )
            tickTextsColor(resources.getColor(R.color.text_info))
        }

        // Text labels dynamic color change
        colorPercentLabels(view, percent, false)
    }

    /**
     * Snapshot of the buy-market condition. It stays stale until refreshBuyMarketFlag runs again.
     */
    var isBuyMarketSelected: Boolean = false

    fun refreshBuyMarketFlag() {
        isBuyMarketSelected = viewModel.orderSide.value == OrderSide.Buy
                && viewModel.orderType.value == OrderType.Market
    }

    /**
     * Sets each field's hint from the order type, side and currency symbols. A null symbol is
     * formatted in as it is. An order type that is null or not listed leaves both the amount and
     * price hints empty and quoteCurrencyValue unchanged.
     */
    fun updateInputHints(view: View) {
        var amountHint = ""
        var priceHint: String? = ""

        when (viewModel.orderType.value) {
            OrderType.Limit -> {
                amountHint =
                    getString(R.string.amount_placeholder).format(viewModel.baseCurrency.value?.symbol)
                priceHint =
                    getString(R.string.price_placeholder).format(viewModel.quoteCurrency.value?.symbol)

                // quoteCurrencyValue records which currency the amount is entered in. It is base
                // for limit, stop-limit, OCO and market sell, and quote only for market buy.
                viewModel.quoteCurrencyValue.value = viewModel.baseCurrency.value
            }

            OrderType.Market -> {
                priceHint =
                    getString(R.string.price_placeholder).format(viewModel.quoteCurrency.value?.symbol)

                // With a market order and no side set, the amount hint stays empty and only the
                // price hint is filled.
                when (viewModel.orderSide.value) {
                    OrderSide.Buy -> {
                        amountHint =
                            getString(R.string.amount_placeholder).format(viewModel.quoteCurrency.value?.symbol)
                        viewModel.quoteCurrencyValue.value = viewModel.quoteCurrency.value
                    }

                    OrderSide.Sell -> {
                        amountHint =
                            getString(R.string.amount_placeholder).format(viewModel.baseCurrency.value?.symbol)
                        viewModel.quoteCurrencyValue.value = viewModel.baseCurrency.value
                    }

                    else -> {}
                }
            }

            OrderType.StopLimit, OrderType.OCO -> {
                amountHint =
                    getString(R.string.amount_placeholder).format(viewModel.baseCurrency.value?.symbol)
                priceHint =
                    getString(R.string.limit_placeholder).format(viewModel.quoteCurrency.value?.symbol)

                viewModel.quoteCurrencyValue.value = viewModel.baseCurrency.value
            }

            else -> {}
        }

        // amount + price
        view.findViewById<View>(R.id.input_amount).findViewById<EditText>(R.id.input)
            .apply { hint = amountHint }

        view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input)
            .apply { hint = priceHint }

        // Stop
        view.findViewById<View>(R.id.input_stop).findViewById<TextView>(R.id.input)
            .apply { hint = getString(R.string.stop_placeholder).format(viewModel.quoteCurrency.value?.symbol) }

        // OCO
        view.findViewById<View>(R.id.input_oco).findViewById<TextView>(R.id.input)
            .apply {
                // Any side other than Buy, including null, gets the sell text.
                hint =
                    getString(if (viewModel.orderSide.value == OrderSide.Buy) R.string.buy_price_placeholder else R.string.sell_price_placeholder).format(
                        viewModel.quoteCurrency.value?.symbol
                    )
            }

        // Runs after the hints so a Limit Buy form also gets the last price. selectedCurrencyValue
        // is then base for Buy and quote for any other side.
        prefillLastPrice(view)

        viewModel.selectedCurrencyValue.value =
            if (viewModel.orderSide.value == OrderSide.Buy)
                viewModel.baseCurrency.value
            else viewModel.quoteCurrency.value
    }

    /**
     * Only a Limit Buy with no price yet, and with the price field unfocused, gets the last traded
     * price, so text the user is typing is never overwritten.
     */
    fun prefillLastPrice(view: View) {
        if (viewModel.orderType.value == OrderType.Limit &&
            viewModel.orderSide.value == OrderSide.Buy
        ) {

            if (viewModel.priceInput.value == null &&
                !view.findViewById<View>(R.id.input_price).findViewById<EditText>(R.id.input).hasFocus()
            ) {
                // postValue delivers on the main thread later, so the price field updates after
                // this call returns. A null last price posts null.
                viewModel.priceInput.postValue(viewModel.marketStatus.value?.last)
            }
        }
    }

    /**
     * Labels at or below percent get the accent color and the rest get secondary. For example,
     * percent 60 colors 0, 25 and 50 accent and 75 and 100 secondary. Above 100, all five turn to
     * the fail color, unless ignorePercentFactor is set, in which case all five count as reached.
     */
    fun colorPercentLabels(
        view: View,
        percent: Float,
        ignorePercentFactor: Boolean,
    ) {
        val labels = mapOf(
            0 to view.findViewById<AppCompatTextView>(R.id.text_0),
            25 to view.findViewById<AppCompatTextView>(R.id.text_25),
            50 to view.findViewById<AppCompatTextView>(R.id.text_50),
            75 to view.findViewById<AppCompatTextView>(R.id.text_75),
            100 to view.findViewById<AppCompatTextView>(R.id.text_100),
        )

        if (percent > 100F && !ignorePercentFactor) {
            labels.values.forEach { it.setTextColorRes(R.color.text_fail) }
        } else {
            // Inclusive comparison: exactly 25 colors the 25 label as reached.
            labels.filterKeys { it <= percent }.values
                .forEach { it.setTextColorRes(R.color.colorAccent) }

            labels.filterKeys { it > percent }.values
                .forEach { it.setTextColorRes(R.color.text_secondary) }
        }
    }

    /**
     * Quote volume is amount times price. Nothing is written when either input is null, so the
     * field keeps its previous text.
     */
    fun updateQuoteVolume(view: View,) {
        val amount = viewModel.amountInput.value
        val price = viewModel.priceInput.value
        val quoteVol = amount?.let { price?.multiply(it) }

        if (quoteVol != null) {
            // BigDecimal != compares by equals, which includes scale. Only a scale-zero zero such
            // as 0 × 5 is skipped, while 0.00 × 5 = 0.00 is still written.
            if (quoteVol != BigDecimal.ZERO) {
                val output = view.findViewById<MaterialTextView>(R.id.quote_vol)
                output.setAmountText(quoteVol, viewModel.quoteCurrency.value)
            }
        }
    }

    /** Start of Tooltip **/
    fun showTooltip(
        anchorView: View,
        message: CharSequence,
        buttonText: String?,
        onActionClicked: (() -> Unit)?,
    ) {
        // Create tooltip
        val inflater = layoutInflater
        // The fragment root is used only for layout params, since attachToRoot is false. The cast
        // throws if the view is gone or is not a ViewGroup.
        val tooltipView =
            inflater.inflate(R.layout.tooltip_view, view as ViewGroup, false)

        val tooltip = Tooltip.Builder(requireContext()).apply {
            this.anchorView = anchorView
            text = message
            gravity = Gravity.TOP
            animated = false
            transparentOverlay = true
            modal = true
            arrowDirection = 4
            showArrow = true
            focusable = true
            // Half the screen width less 16 dp converted by dpToPixels. On a 1080 px wide screen
            // that is 540 px minus the converted margin.
            maxWidth = resources.displayMetrics.widthPixels / 2 - dpToPixels(16)
            margin = dpToPixels(8)
            padding = dpToPixels(8)
            arrowHeight = 0f
            overlayMatchParent = false
            overlayOffset = dpToPixels(16)
            dismissOnInsideTouch = false
            dismissOnOutsideTouch = true
            backgroundColor = ColorResolver.getColor(resources, R.color.tooltip_background)
            contentView = tooltipView
            textViewId = R.id.tooltip_text
        }.build()

        // Shown before the buttons are wired. The content view already holds those buttons, so
        // listeners set afterwards still apply.
        tooltip.show()

        // If the onActionClicked lambda is provided, add support
        onActionClicked?.let { callback ->
            val actionButton =
                tooltipView.findViewById<MaterialButton>(R.id.action_button)

            actionButton.visibility = View.VISIBLE
            actionButton.text = buttonText ?: getString(R.string.ok)
            // The action button appears only when a callback is given. Its text falls back to the
            // OK string, and a click runs the callback first, then dismisses.
            actionButton.setOnClickListener {
                callback()
                tooltip.dismiss()
            }
        }

        // Close on close button
        val closeButton = tooltipView.findViewById<ImageButton>(R.id.close_tip)
        closeButton.setOnClickListener { _ ->
            tooltip.dismiss()
        }
    }

    /**
     * Market orders show no suggestion. A Buy shows the ask record's price formatted with the
     * market's step, and any other side leaves the text as it was.
     */
    fun showBestBuySuggestion(view: View,) {
        if (viewModel.orderType.value == OrderType.Market) {
            return
        }

        if (viewModel.orderSide.value == OrderSide.Buy) {
            val quoteSymbol = viewModel.quoteCurrency.value?.symbol
            val formattedPrice = viewModel.askDepthRecord.value?.price?.formatPrice(viewModel.market.value)

            view.findViewById<TextView>(R.id.text_best_price_suggestion).text = "$formattedPrice $quoteSymbol"
            view.findViewById<TextView>(R.id.label_best_price_suggestion).text = getString(R.string.best_buy_suggestion)
        }
    }

    /**
     * Mirror of showBestBuySuggestion for a Sell, using the bid record instead of the ask.
     */
    fun showBestSellSuggestion(view: View) {
        if (viewModel.orderType.value == OrderType.Market) {
            return
        }

        if (viewModel.orderSide.value == OrderSide.Sell) {
            val quoteSymbol = viewModel.quoteCurrency.value?.symbol
            val formattedPrice = viewModel.bidDepthRecord.value?.price?.formatPrice(viewModel.market.value)

            view.findViewById<TextView>(R.id.text_best_price_suggestion).text = "$formattedPrice $quoteSymbol"
            view.findViewById<TextView>(R.id.label_best_price_suggestion).text = getString(R.string.best_sell_suggestion)
        }
    }

    /**
     * The !! throws NullPointerException when no market is loaded. A null side yields zero for
     * both bounds. Both bounds pass through normalize before returning.
     */
    fun getAmountLimits(): Pair<BigDecimal, BigDecimal> {
        val market = viewModel.market.value!!
        val orderSide = viewModel.orderSide.value
        val minAmount: BigDecimal = when(orderSide) {
            OrderSide.Buy -> market.buyAmountMin
            OrderSide.Sell -> market.sellAmountMin
            else -> BigDecimal.ZERO
        }
        val maxAmount: BigDecimal = when(orderSide) {
            OrderSide.Buy -> market.buyAmountMax
            OrderSide.Sell -> market.sellAmountMax
            else -> BigDecimal.ZERO
        }
        val minResult = minAmount.normalize()
        val maxResult = maxAmount.normalize()
        return Pair(minResult, maxResult)
    }

    /**
     * Only a Buy gets the market's quote bounds; a Sell or null side gets zero and zero. Like
     * getAmountLimits, it throws when no market is loaded.
     */
    fun getQuoteLimits(): Pair<BigDecimal, BigDecimal> {
        val market = viewModel.market.value!!
        val orderSide = viewModel.orderSide.value
        val min: BigDecimal = if (orderSide == OrderSide.Buy) market.quoteMin else BigDecimal.ZERO
        val max: BigDecimal = if (orderSide == OrderSide.Buy) market.quoteMax else BigDecimal.ZERO
        return Pair(min, max)
    }

    /**
     * Bounds are the last price times the side's ratio. For example, a last price of 100 with
     * ratios 0.9 and 1.1 gives 90.0 and 110.0. A Buy returns these as multiplied, while a Sell
     * passes them through normalize. A missing last price or side gives zero bounds.
     */
    fun getPriceLimits(): Pair<BigDecimal, BigDecimal> {
        var result: Pair<BigDecimal, BigDecimal>
        val lastPrice: BigDecimal? = viewModel.marketStatus.value?.last
        val orderSide = viewModel.orderSide.value

        if (orderSide == OrderSide.Buy) {
            val ratio = viewModel.buyPriceLimitsRatio
            val minPrice: BigDecimal = lastPrice?.multiply(ratio.min) ?: BigDecimal.ZERO
            val maxPrice: BigDecimal = lastPrice?.multiply(ratio.max) ?: BigDecimal.ZERO
            result = Pair(minPrice, maxPrice)
        } else if (orderSide == OrderSide.Sell) {
            val ratio = viewModel.sellPriceLimitsRatio
            val minPrice: BigDecimal = lastPrice?.multiply(ratio.min) ?: BigDecimal.ZERO
            val maxPrice: BigDecimal = lastPrice?.multiply(ratio.max) ?: BigDecimal.ZERO
            val rawMin: BigDecimal = minPrice.normalize()
            val rawMax: BigDecimal = maxPrice.normalize()
            result = Pair(rawMin, rawMax)
        } else {
            result = Pair(BigDecimal.ZERO, BigDecimal.ZERO)
        }

        return result
    }

    /**
     * @param partial Amount for which the percentage will be calculated
     * @param total The base amount for the calculation
     */
    fun percentOf(partial: BigDecimal, total: BigDecimal): Float =
        if (total.compareTo(BigDecimal.ZERO) <= 0) 0f
        else partial.multiply(BigDecimal.valueOf(100))
            .divide(total, RoundingMode.HALF_EVEN).toFloat()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // The names the trade dispatchers use: a field error is shown as the tooltip on that field
    fun showInputError(anchorView: View, message: CharSequence, buttonText: String?, onActionClicked: (() -> Unit)?) =
        showTooltip(anchorView, message, buttonText, onActionClicked)
    /**
     * Calls both suggestion methods. Each one returns without writing unless the side matches, so
     * at most one of them updates the text.
     */
    fun updateBestPrice(view: View) { showBestBuySuggestion(view); showBestSellSuggestion(view) }
    /**
     * Kept as an alias so dispatchers can call it; it rebuilds hints, currency values and the
     * last-price prefill.
     */
    fun setupOrderForm(view: View) = updateInputHints(view)
}
