/*
 * Runs a two-column buy and sell order form. Both columns read and write the MarketViewModel
 * scoped to the marketDetail nav graph, so every fragment scoped to that graph shares its prices,
 * amounts and order type. onViewCreated connects observers and listener objects from other
 * packages. These receive this fragment and call its public members back, with an int argument
 * that picks their case. The public helpers derive fees, hints, volumes, seeker percentages and
 * limits from the view model's current values. submitOrder copies one side's amount and price into
 * the shared order fields before placing the order. showTooltip is the one path for error messages
 * and label hints.
 */
package io.nordadex.stadroid.market.presentation.trade

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentTradeHorizontalBinding
import app.authentication.register.DispatchingObserver
import app.kyc.async.FragmentObserver2
import app.liveness.DispatchingClickListener
import app.observer.ClickRouter
import app.ui.click.ActionClickListener
import app.ui.click.ClickDispatcher3
import app.ui.observers.ViewClickListener
import im.crisp.client.internal.listener.ClickHandler
import trade.HorizontalQuoteObserver
import trade.HorizontalTradeClickListener
import trade.HorizontalLoginOrBuyPriceClickListener
import trade.TradeObserver
import app.ext.OrderPriceLimitCalculator
import app.ui3.stripTrailingZerosSafe
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.badge.BadgeDrawable
import com.warkiz.widget.IndicatorSeekBar
import dagger.hilt.android.AndroidEntryPoint
import dimens.toPixel
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tooltip.Tooltip
import trade.BuySeekListener
import trade.HorizontalBuyClickListener
import trade.HorizontalFocusListener
import trade.HorizontalSellAmountFocusListener
import trade.HorizontalSellClickListener
import trade.HorizontalTradeObserver
import trade.OrderSide
import trade.OrderType
import trade.SellSeekListener
import trade.TradeLongClickListener
import trade.horizontalMarketCollectContinuation
import utils.setAmountText
import views.setTextColorRes

/**
 * Horizontal trade screen: a buy and a sell column side by side on the nav-graph scoped
 * MarketViewModel. The shared dispatchers and the trade/ listeners call the members below.
 */
@AndroidEntryPoint
class HorizontalTradeFragment : Hilt_HorizontalTradeFragment() {

    /**
     * The view model lives as long as the marketDetail back stack entry. Reading it needs that
     * graph on the back stack, and its values survive this fragment's view being recreated.
     */
    val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    /** Price step while no market is loaded; the quote currency observer sets it from the currency's scale. */
    @JvmField var defaultPriceStep = BigDecimal("0.1")

    /** The repeat job of a long-pressed step button. */
    @JvmField var dialog: Job? = null

    /** Badge on the depth interval icon while an interval other than "show all" is chosen. */
    @JvmField val tooltipBuilder: Lazy<BadgeDrawable> = lazy { BadgeDrawable.create(requireContext()) }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTradeHorizontalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_horizontal, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the layout's LiveData expressions would not update; with
        // viewLifecycleOwner, they stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared observer and listener classes pick their behaviour from the int argument, so
        // each number here must match the case that class handles for this screen.
        viewModel.orderType.observe(viewLifecycleOwner, HorizontalTradeObserver(this, view, 1))
        viewModel.sellOrderAmount.observe(viewLifecycleOwner, HorizontalTradeObserver(this, view, 2))
        view.findViewById<IndicatorSeekBar>(R.id.order_select_buy_amount_percent_seeker).setOnSeekChangeListener(BuySeekListener(this, view))
        view.findViewById<IndicatorSeekBar>(R.id.order_select_sell_amount_percent_seeker).setOnSeekChangeListener(SellSeekListener(this, view))
        // input() reaches the EditText inside each compound input. Focus listeners go on that
        // inner field, not on the outer view.
        input(view, R.id.input_buy_amount).onFocusChangeListener = HorizontalFocusListener(this)
        input(view, R.id.input_sell_amount).onFocusChangeListener = HorizontalSellAmountFocusListener(this)
        binding.buyButton.setOnClickListener(HorizontalBuyClickListener(this, view, 0))
        binding.sellButton.setOnClickListener(HorizontalSellClickListener(this, view, 0))
        // All eight step buttons, increase and decrease on the four inputs, share one long-press
        // case. The repeat job they start is kept in the single dialog field.
        for (id in listOf(R.id.input_buy_price, R.id.input_buy_amount, R.id.input_sell_price, R.id.input_sell_amount))
            for (step in listOf(R.id.increase, R.id.decrease))
                view.findViewById<View>(id).findViewById<View>(step).setOnLongClickListener(TradeLongClickListener(this, 0))
        // Launched in the view's lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { horizontalMarketCollectContinuation(this@HorizontalTradeFragment, view) }
        // The dispatchers' horizontal cases: price step from the quote currency, depth interval
        // picker, last price, best-price suggestions, step buttons
        viewModel.quoteCurrency.observe(viewLifecycleOwner, DispatchingObserver(this, 10))
        viewModel.market.observe(viewLifecycleOwner, FragmentObserver2(this, view, 1))
        viewModel.marketStatus.observe(viewLifecycleOwner, HorizontalQuoteObserver(this, view))  // the market-status case
        // The argument order is the reverse of the market-status line above, which picks another
        // constructor of the same class. quoteCurrency also has the DispatchingObserver registered
        // earlier, so both react to each change.
        viewModel.quoteCurrency.observe(viewLifecycleOwner, HorizontalQuoteObserver(view, this))  // the quote currency's "Available"
        viewModel.askRecord.observe(viewLifecycleOwner, HorizontalTradeObserver(this, view, 0))
        viewModel.bidRecord.observe(viewLifecycleOwner, TradeObserver(this, view, 0))
        viewModel.buyOrderAmount.observe(viewLifecycleOwner, TradeObserver(this, view, 1))
        view.findViewById<View>(R.id.select_buy_best_price).setOnClickListener(ClickHandler(this, view, 8))
        view.findViewById<View>(R.id.select_sell_best_price).setOnClickListener(ViewClickListener(this, view, 3))
        // For each input, the first listener goes on the increase button and the second on the
        // decrease button. The sell amount is wired separately below, and only its decrease button
        // is set there.
        step(view, R.id.input_sell_price, ClickRouter(this, 14), ActionClickListener(this, 13))
        step(view, R.id.input_buy_price, HorizontalLoginOrBuyPriceClickListener(this, 1), DispatchingClickListener(this, 18))
        step(view, R.id.input_buy_amount, app.ui.click.DispatchingClickListener(this, 15), ClickDispatcher3(this, 14))
        view.findViewById<View>(R.id.input_sell_amount).findViewById<View>(R.id.decrease).setOnClickListener(HorizontalTradeClickListener(this, 0))
        // The book's panes, filled as the vertical form fills its own
        val asks = MarketSingleDepthFragment.newInstance("depth_asks", true, 4)
        // Both panes are kept in locals, so the depth filter observer can show or hide each one.
        val bids = MarketSingleDepthFragment.newInstance("depth_bids", false, 6)
        // replace clears the placeholder first, so a recreated view holds one pane per container
        // instead of stacked copies.
        childFragmentManager.commit { replace(R.id.asks_depth_placeholder, asks) }
        childFragmentManager.commit { replace(R.id.bids_depth_placeholder, bids) }
        // The order type sheet, the book's aggregation and side pickers (their first entries shown first, as the
        // vertical form), the limits tooltips on the labels, price snapping on focus loss, the estimates on a
        // price change, the balance label, the best price's equivalent and the order's result
        view.findViewById<View>(R.id.order_type).setOnClickListener(app.authentication.register.ClickActionListener(this, arrayListOf(OrderType.Limit, OrderType.Market), 2))
        // This seeds the aggregation label with the picker's first entry. It runs on every view
        // creation, so an earlier choice is reset to "amount".
        viewModel.marketNameLive.value = getString(R.string.amount)
        view.findViewById<View>(R.id.aggregation_type).setOnClickListener(app.ui.observers.ActionClickListener2(this, arrayListOf(getString(R.string.amount), getString(R.string.aggregation_amount)), 3))
        // Set before the filter observer registers, so that observer's first call receives "show
        // all" and both panes start visible.
        viewModel.marketSymbol.value = getString(R.string.show_all)
        view.findViewById<View>(R.id.depth_type_filter).setOnClickListener(app.ui.clicks.ActionClickListener(this, arrayListOf(getString(R.string.show_all), getString(R.string.buy_orders), getString(R.string.sell_orders)), 6))
        viewModel.marketSymbol.observe(viewLifecycleOwner, trade.DepthFilterObserver(view, this, asks, bids))  // the side picked: its pane alone, or both
        view.findViewById<View>(R.id.label_sell_amount).setOnClickListener(HorizontalSellClickListener(this, view, 1))
        view.findViewById<View>(R.id.label_sell_price).setOnClickListener(HorizontalBuyClickListener(this, view, 1))
        view.findViewById<View>(R.id.label_buy_amount).setOnClickListener(app.authentication.register.ClickActionListener(this, view, 3))
        view.findViewById<View>(R.id.label_buy_price).setOnClickListener(app.click.ClickDispatcher(this, view, 6))
        view.findViewById<View>(R.id.label_quote_vol).setOnClickListener(im.crisp.client.internal.t.j_2(this, view, 5))
        view.findViewById<View>(R.id.label_base_vol).setOnClickListener(app.ui2.SwitchClickListener(this, view, 5))
        input(view, R.id.input_buy_price).onFocusChangeListener = trade.BuyPriceOrSheetFocusListener(this, 0)
        input(view, R.id.input_sell_price).onFocusChangeListener = trade.WithdrawOrTradeFocusListener(this, 0)
        viewModel.sellOrderPrice.observe(viewLifecycleOwner, app.market.depth.FragmentCallback(this, view, 2))
        viewModel.buyOrderPrice.observe(viewLifecycleOwner, app.observers.FragmentObserver2(this, view, 3))
        viewModel.baseCurrency.observe(viewLifecycleOwner, trade.HorizontalBestPriceObserver(view, this, 0))
        viewModel.priceList.observe(viewLifecycleOwner, trade.HorizontalBestPriceObserver(view, this, 1))
        viewModel.placeOrderResult.observe(viewLifecycleOwner, app.ui.EventObserver(trade.OrderResultHandler(this, view)))
    }

    /**
     * Looks up the compound input twice, once for each button. The increase and decrease ids are
     * shared by every input, so the outer id chooses the field.
     */
    private fun step(view: View, id: Int, increase: View.OnClickListener, decrease: View.OnClickListener) {
        view.findViewById<View>(id).findViewById<View>(R.id.increase).setOnClickListener(increase)
        view.findViewById<View>(id).findViewById<View>(R.id.decrease).setOnClickListener(decrease)
    }

    /**
     * Every input layout uses the same inner id, so the outer id decides which side's field is
     * returned.
     */
    private fun input(view: View, id: Int) = view.findViewById<View>(id).findViewById<EditText>(R.id.input)

    /**
     * Any side other than Buy maps to the sell LiveData; the amount helper below follows the same
     * rule.
     */
    private fun price(side: OrderSide) = if (side == OrderSide.Buy) viewModel.buyOrderPrice else viewModel.sellOrderPrice

    private fun amount(side: OrderSide) = if (side == OrderSide.Buy) viewModel.buyOrderAmount else viewModel.sellOrderAmount

    /** The amount step while no market is loaded: 10 × 10^(-5 - scale) of the base currency. */
    fun getAmountStep(side: OrderSide): BigDecimal =
        BigDecimal("10").scaleByPowerOfTen(-5 - viewModel.baseCurrency.value!!.normalizationScale)

    /** Works out the side's order fee into quantityInput; on a failure it resets it to zero and, if asked, shows the message. */
    fun applyOrderEstimate(side: OrderSide, showError: Boolean): Boolean {
        try {
            // Null amount, price and last price enter as zero, so an empty field gives a
            // zero-based estimate instead of failing on null. The market and currencies are passed
            // as they are.
            val calculator = OrderPriceLimitCalculator(requireContext(), viewModel.market.value, amount(side).value ?: BigDecimal.ZERO,
                price(side).value ?: BigDecimal.ZERO, viewModel.marketStatus.value?.last ?: BigDecimal.ZERO,
                viewModel.baseCurrency.value, viewModel.quoteCurrency.value)
            // For a market order, a buy uses the taker fee on the adjusted amount at the best
            // sellers' price, and a sell uses the taker fee on the value at the best buyers'
            // price. Any other non-null type uses the limit-price fee for a buy and the
            // market-price fee for a sell.
            val fee = when (viewModel.orderType.value) {
                OrderType.Market -> if (side == OrderSide.Buy) calculator.getTakerFeeForAdjustedAmount(viewModel.bestSellersPrice)
                    else calculator.getTakerFeeForValue(viewModel.bestBuyersPrice)
                // With no order type, no fee is worked out, quantityInput is left unchanged and
                // the method still returns true.
                null -> null
                else -> if (side == OrderSide.Buy) calculator.getFeeForLimitPrice() else calculator.getFeeForMarketPrice()
            }
            // Only the pair's first element is stored. A null fee or a null first element leaves
            // quantityInput as it was.
            fee?.first?.let { viewModel.quantityInput.value = it }
        } catch (e: Exception) {
            // The tooltip is anchored to the fragment's root and needs the view to exist. An
            // exception without a message shows empty text.
            if (showError) view?.let { showTooltip(it, e.message ?: "", null, null) }
            // Any exception resets the estimate to zero and returns false; submitOrder depends on
            // that false to stop before sending.
            viewModel.quantityInput.value = BigDecimal.ZERO
            return false
        }
        return true
    }

    /**
     * Price hints use the quote symbol on both sides. The buy amount uses the quote symbol for a
     * market order and the base symbol otherwise. The sell amount always uses the base symbol.
     */
    fun updateInputHints(view: View) {
        val base = viewModel.baseCurrency.value?.symbol
        val quote = viewModel.quoteCurrency.value?.symbol
        input(view, R.id.input_buy_price).hint = getString(R.string.price_placeholder).format(quote)
        input(view, R.id.input_sell_price).hint = getString(R.string.price_placeholder).format(quote)
        input(view, R.id.input_buy_amount).hint = getString(R.string.amount_placeholder)
            .format(if (viewModel.orderType.value == OrderType.Market) quote else base)
        input(view, R.id.input_sell_amount).hint = getString(R.string.amount_placeholder).format(base)
        // Refreshing the hints also offers the last price to an empty buy price.
        fillLastPriceIfEmpty(view)
    }

    /** Puts the last price into an empty, unfocused buy price of a limit order. */
    fun fillLastPriceIfEmpty(view: View) {
        // The focus check keeps the field from being overwritten while the user types in it.
        // postValue delivers later on the main thread; with no last price, it posts null.
        if (viewModel.orderType.value == OrderType.Limit && viewModel.buyOrderPrice.value == null &&
            !input(view, R.id.input_buy_price).hasFocus()
        ) viewModel.buyOrderPrice.postValue(viewModel.marketStatus.value?.last)
    }

    /** Sell side: amount x price in the quote currency. */
    fun updateQuoteVolume(view: View) {
        // If the amount or price is missing, the method returns without touching the label, so the
        // previous volume stays on screen.
        val vol = viewModel.sellOrderAmount.value?.let { viewModel.sellOrderPrice.value?.multiply(it) } ?: return
        // BigDecimal's != compares scale as well as value. So 0 × 5 = 0 is skipped, but 0.0 × 5 =
        // 0.0 is shown.
        if (vol != BigDecimal.ZERO) view.findViewById<TextView>(R.id.quote_vol).setAmountText(vol, viewModel.quoteCurrency.value)
    }

    /** Buy side: amount x price in the quote currency. */
    fun updateBaseVolume(view: View) {
        val vol = viewModel.buyOrderAmount.value?.let { viewModel.buyOrderPrice.value?.multiply(it) } ?: return
        if (vol != BigDecimal.ZERO) view.findViewById<TextView>(R.id.base_vol).setAmountText(vol, viewModel.quoteCurrency.value)
    }

    /** Moves the side's seeker to the share of the available balance the amount takes. */
    fun updatePercentSeeker(side: OrderSide, view: View) {
        val seekBar = view.findViewById<IndicatorSeekBar>(
            if (side == OrderSide.Buy) R.id.order_select_buy_amount_percent_seeker else R.id.order_select_sell_amount_percent_seeker)
        // A buy is measured against the quote balance and a sell against the base balance.
        val balance = (if (side == OrderSide.Buy) viewModel.quoteBalance else viewModel.baseBalance).value?.available
        val amount = amount(side).value
        // A missing or non-positive balance gives 0 and avoids dividing by zero. Otherwise the
        // share is rounded half-even to two decimals. For example, amount 0.5 of balance 2 gives
        // 50.00, and 1 of 3 gives 33.33. An amount above the balance gives more than 100.
        val percent = if (balance == null || amount == null || balance <= BigDecimal.ZERO) 0f
            else amount.multiply(BigDecimal(100)).divide(balance, 2, java.math.RoundingMode.HALF_EVEN).toFloat()
        seekBar.setProgress(percent)
        // ignorePercentFactor is false here, so an amount above the balance turns every label red.
        highlightPercentLabels(seekBar, view, percent, false)
    }

    /** Colours the side's 0-100 labels up to the percent; above 100 all turn red unless ignored. */
    fun highlightPercentLabels(seekBar: IndicatorSeekBar, view: View, percent: Float, ignorePercentFactor: Boolean) {
        // The side comes from the seek bar's id; any other seek bar is treated as sell.
        val buy = seekBar.id == R.id.order_select_buy_amount_percent_seeker
        val ids = if (buy) listOf(R.id.text_buy_0, R.id.text_buy_25, R.id.text_buy_50, R.id.text_buy_75, R.id.text_buy_100)
            else listOf(R.id.text_sell_0, R.id.text_sell_25, R.id.text_sell_50, R.id.text_sell_75, R.id.text_sell_100)
        // Label i stands for i × 25 percent. At 60%, labels 0, 25 and 50 take the accent colour,
        // and 75 and 100 stay secondary.
        ids.forEachIndexed { i, id ->
            view.findViewById<AppCompatTextView>(id).setTextColorRes(when {
                // When ignorePercentFactor is true and the percent is above 100, every label gets
                // the accent colour instead, since i × 25 ≤ 100 < percent.
                percent > 100F && !ignorePercentFactor -> R.color.text_fail
                i * 25 <= percent -> R.color.colorAccent
                else -> R.color.text_secondary
            })
        }
    }

    /** A new market: the inputs were cleared, so hints and the suggested last price follow it. */
    fun refreshMarketViews(view: View) = updateInputHints(view)

    fun submitOrder(side: OrderSide, view: View) {
        // The side is stored before any check, so it changes even when nothing is sent.
        // putLimitOrder takes no side argument, and this stored value is the side the view model
        // holds for it.
        viewModel.orderSide.value = side
        if (!applyOrderEstimate(side, true)) return  // the form's checks show their message; nothing is sent
        // By this point the estimate has already run with a null amount counted as zero. The
        // message is anchored to that side's compound amount input.
        if (amount(side).value == null) return showTooltip(view.findViewById(if (side == OrderSide.Buy) R.id.input_buy_amount else R.id.input_sell_amount),
            getString(R.string.error_bad_amount), null, null)  // an empty amount: its message; nothing is sent
        // The side's values are copied into the shared amount and price fields before the
        // place-order call.
        viewModel.amount.value = amount(side).value
        viewModel.price.value = price(side).value
        if (viewModel.orderType.value == OrderType.Market) viewModel.putMarketOrder(side == OrderSide.Buy)
        else viewModel.putLimitOrder()
    }

    fun getAmountLimits(side: OrderSide): Pair<BigDecimal, BigDecimal> {
        // A market must be loaded; if it is null, this throws NullPointerException.
        val market = viewModel.market.value!!
        return if (side == OrderSide.Buy) Pair(market.buyAmountMin.stripTrailingZerosSafe(), market.buyAmountMax.stripTrailingZerosSafe())
        else Pair(market.sellAmountMin.stripTrailingZerosSafe(), market.sellAmountMax.stripTrailingZerosSafe())
    }

    fun getPriceLimits(side: OrderSide): Pair<BigDecimal, BigDecimal> {
        // With no last price, both limits are zero.
        val last = viewModel.marketStatus.value?.last ?: return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
        val ratio = if (side == OrderSide.Buy) viewModel.buyPriceLimitsRatio else viewModel.sellPriceLimitsRatio
        // For example, last 100 with ratios 0.9 and 1.1 gives (90.0, 110.0).
        return Pair(last.multiply(ratio.min), last.multiply(ratio.max))
    }

    fun showTooltip(anchorView: View, message: CharSequence, buttonText: String?, onActionClicked: (() -> Unit)?) {
        // The fragment's root is the parent only for layout params; the content is not attached.
        // This needs the view to exist and to be a ViewGroup.
        val content = layoutInflater.inflate(R.layout.tooltip_view, view as ViewGroup, false)
        val tooltip = Tooltip.Builder(requireContext()).apply {
            this.anchorView = anchorView
            text = message
            gravity = Gravity.TOP
            modal = true
            arrowDirection = 4
            focusable = true
            // This caps the tooltip at half the screen width minus 16 dp. On a 1080 px screen
            // where toPixel(16) is 48, that is 492 px.
            maxWidth = resources.displayMetrics.widthPixels / 2 - toPixel(16)
            margin = toPixel(8)
            padding = toPixel(8)
            overlayMatchParent = false
            dismissOnInsideTouch = false
            backgroundColor = ColorResolver.getColor(resources, R.color.tooltip_background)
            contentView = content
            textViewId = R.id.tooltip_text
        }.build()
        tooltip.show()
        // The action button is shown only when a callback is given. Its text defaults to OK, and a
        // click runs the callback and then dismisses the tooltip.
        onActionClicked?.let { callback ->
            content.findViewById<TextView>(R.id.action_button).apply {
                visibility = View.VISIBLE
                text = buttonText ?: getString(R.string.ok)
                setOnClickListener { callback(); tooltip.dismiss() }
            }
        }
        // The close icon dismisses the tooltip whether or not there is an action.
        content.findViewById<View>(R.id.close_tip).setOnClickListener { tooltip.dismiss() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
