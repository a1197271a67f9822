/*
 * Drives a trading screen where the user picks buy or sell and limit or market, enters a price and
 * an amount, sees the estimated commission and quote volume, and places the order through a view
 * model shared with the hosting activity. onViewCreated wires every widget to LiveData in that
 * view model. Inputs and buttons write selectedPrice, selectedAmount, orderSide, orderType and the
 * depth and aggregation filters, and observers react by refreshing hints, volume and commission.
 * calculateOrderValue computes the commission and rejects limit prices outside a band around the
 * last trade price. updateEstimatedTotal turns that into a stored commission or an error dialog,
 * and an order is placed only when it succeeds. Two child depth fragments and a short active-order
 * list are hosted below the form.
 */
package io.nordadex.stadroid.market.trade

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.appSession
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import currency.displayName
import databinding.FragmentTradeBinding
import dimens.dpToPixels
import dimens.dpToPx
import extensions.ViewExtensions
import input.DecimalTextWatcher
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.nordadex.stadroid.R
import io.nordadex.stadroid.market.depth.MarketSingleDepthFragment
import java.math.BigDecimal
import java.math.RoundingMode
import jobs.RepeatJob
import listeners.onTextChanged
import market.MarketViewModel
import orders.OrderAdapter
import text.normalizeNumber
import trade.OrderSide
import trade.OrderType
import utils.formatFor
import utils.percentage
import utils.setAmount
import utils.showDialog
import views.setTextColorRes
import androidx.core.content.ContextCompat

/**
 * viewModel and viewDataBinding are assigned in onCreateView, so every helper that reads them must
 * run after that call. onDetach clears the selection this fragment wrote.
 */
class TradeFragment : Fragment() {

    /**
     * The activity is the owner, so the selection and order state held here outlive this
     * fragment's view and are shared with other users of the same activity-scoped provider.
     */
    lateinit var viewModel: MarketViewModel
    lateinit var viewDataBinding: FragmentTradeBinding
    /**
     * Cached result of the buy-plus-market test, refreshed by updateMarketBuyFlag whenever the
     * side or the type changes. isBuyMarketOrder computes the same test live instead.
     */
    var isMarketBuy = false
    var _unusedDepthState: RepeatJob? = null
    var _unusedCounter = 0

    // Step added or removed by the price and amount increase/decrease buttons.
    var minPriceStep = BigDecimal("0.1")
    /**
     * Only the amount increase and decrease buttons apply this step; only the price buttons apply
     * minPriceStep.
     */
    var maxPriceStep = BigDecimal("0.1")

    /**
     * Built lazily on first access, which needs the fragment to be attached, because
     * requireContext and resources are read at that moment.
     */
    val tooltipBuilder by lazy {
        BadgeDrawable.create(requireContext()).apply {
            backgroundColor = ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            badgeGravity = Gravity.TOP or Gravity.START
            horizontalOffset = requireContext().dpToPx(6.0f)
            verticalOffset = requireContext().dpToPx(4.0f)
        }
    }

    /**
     * Calculates the percentage of 'amount' relative to 'total'.
     * Returns 0f when 'total' is not positive.
     */
    fun percentOf(amount: BigDecimal, total: BigDecimal): Float {
        if (total <= BigDecimal.ZERO) return 0f
        // divide with only a rounding mode keeps the scale of amount times 100, which equals the
        // scale of amount. So percentOf(25, 200) gives 12 (12.5 rounded half-even), while
        // percentOf(25.0, 200) gives 12.5.
        val ratio = amount.multiply(BigDecimal.valueOf(100)).divide(total, RoundingMode.HALF_EVEN)
        return ratio.toFloat()
    }

    /**
     * Recomputes the commission of the current order and stores it in the view model.
     * On error the commission is reset to zero and, if requested, the error is shown.
     * Returns true on success, false on error.
     */
    fun updateEstimatedTotal(showErrors: Boolean): Boolean {
        // Stays false unless calculateOrderValue returns without throwing. A null result still
        // counts as success and leaves the stored commission as it was.
        var isValid = false
        try {
            calculateOrderValue()?.let {
                // Only the numeric commission is stored; the formatted text in the second slot of
                // the pair is not used here.
                ViewExtensions.update(viewModel.commission, it.first)
            }
            isValid = true
        } catch (err: Exception) {
            // Observers pass false, so background refreshes reset the commission silently. The
            // place-order button passes true and shows the message, such as the price-limit text,
            // in a dialog.
            if (showErrors) {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.error)
                    setMessage(err.message)
                    setNegativeButton(R.string.cancel) { _, _ -> }
                }.showDialog()
            }
            // Resetting to zero keeps a commission left from earlier valid input from being shown
            // beside input that now fails.
            ViewExtensions.update(viewModel.commission, BigDecimal.ZERO)
        }
        return isValid
    }

    /**
     * Returns true when the currently selected order combination is a
     * market+buy.
     */
    fun isBuyMarketOrder(): Boolean {
        // A null side or null type gives false.
        return viewModel.orderSide.value == OrderSide.Buy
            && viewModel.orderType.value == OrderType.Market
    }

    /**
     * Sets the percent seeker progress and updates highlighted percent labels.
     */
    fun setPercentSeeker(view: View, percent: Float) {
        // Looked up by id on each call, so the view passed in must contain the seeker.
        view.findViewById<IndicatorSeekBar>(R.id.order_select_price_percent_seeker)
            .apply {
                setProgress(percent)
                G(resources.getColor(R.color.text_info))
                thumbColorStateList(ContextCompat.getColorStateList(requireContext(), R.color.indicator_seek_bar_color_selector))
                F0 = resources.getColor(R.color.text_info)
                invalidate()
            }
        // allowExceed is false here, so a percent above 100 paints every label in the fail colour.
        highlightPercentLabels(view, percent, false)
    }

    /**
     * Must follow any change to orderSide or orderType; the observers for both in onViewCreated
     * call it.
     */
    fun updateMarketBuyFlag() {
        isMarketBuy =
            viewModel.orderSide.value == OrderSide.Buy
                        && viewModel.orderType.value == OrderType.Market
    }

    /**
     * Picks the currency the amount field is measured in and writes it to amountCurrency, then
     * sets both hints. A market buy is sized in the quote currency; a market sell or any limit
     * order is sized in the base currency. A null type, or a market order with a null side, leaves
     * the amount hint empty and amountCurrency untouched.
     */
    fun updateInputHints(view: View) {
        val text = when (viewModel.orderType.value) {
            OrderType.Market -> {
                when (viewModel.orderSide.value) {
                    OrderSide.Buy -> {
                        // Writing amountCurrency triggers its observer in onViewCreated, which
                        // recomputes the commission.
                        viewModel.amountCurrency.value = viewModel.quoteCurrency.value
                        getString(R.string.amount_placeholder)
                            .format(viewModel.quoteCurrency.value?.symbol)
                    }

                    OrderSide.Sell -> {
                        viewModel.amountCurrency.value = viewModel.baseCurrency.value
                        getString(R.string.amount_placeholder)
                            .format(viewModel.baseCurrency.value?.symbol)
                    }

                    else -> ""
                }
            }

            OrderType.Limit -> {
                viewModel.amountCurrency.value = viewModel.baseCurrency.value
                getString(R.string.amount_placeholder)
                    .format(viewModel.baseCurrency.value?.symbol)
            }

            else -> ""
        }

        // Both inputs use the same included layout, so the shared id input is looked up inside
        // each container.
        view.findViewById<View>(R.id.input_amount)
            .findViewById<EditText>(R.id.input)
            .apply {
                hint = text
            }
        view.findViewById<View>(R.id.input_price)
            .findViewById<EditText>(R.id.input)
            .apply {
                hint = getString(R.string.price_placeholder)
                    .format(viewModel.quoteCurrency.value?.symbol)
            }

        // Runs after every hint refresh, so switching to a limit buy prefills the price when none
        // is selected.
        fillMarketPriceIfEmpty()
        // Buying receives the base currency; a sell or a null side receives the quote currency.
        viewModel.receivedCurrency.value =
            if (viewModel.orderSide.value == OrderSide.Buy) viewModel.baseCurrency.value else viewModel.quoteCurrency.value
    }

    /**
     * Only a limit buy with no selected price is prefilled, so a price already entered or picked
     * is left as it is.
     */
    fun fillMarketPriceIfEmpty() {
        if (viewModel.orderSide.value == OrderSide.Buy && viewModel.orderType.value == OrderType.Limit) {
            if (viewModel.selectedPrice.value == null) {
                // postValue delivers the value later on the main thread, so selectedPrice is still
                // null right after this returns. A missing last price posts null.
                viewModel.selectedPrice.postValue(viewModel.marketLast.value?.price)
            }
        }
    }

    /**
     * Highlights percent labels from 0/25/50/75/100 depending on the current
     * percent value. Also handles the special-case when percent > 100 and
     * allowExceed is false (marks all as failed color).
     */
    fun highlightPercentLabels(view: View, percent: Float, allowExceed: Boolean) {
        // Keys are the percent each label stands for, and the comparisons below use these keys.
        val labels = mapOf(
            Pair(0, view.findViewById<AppCompatTextView>(R.id.text_0)),
            Pair(25, view.findViewById<AppCompatTextView>(R.id.text_25)),
            Pair(50, view.findViewById<AppCompatTextView>(R.id.text_50)),
            Pair(75, view.findViewById<AppCompatTextView>(R.id.text_75)),
            Pair(100, view.findViewById<AppCompatTextView>(R.id.text_100)),
        )
        if (percent > 100 && !allowExceed) {
            labels.values.forEach { it.setTextColorRes(R.color.text_fail) }
        } else {
            // Colour labels that are <= percent as accent, others secondary
            labels.filter { it.key <= percent }.values.forEach { it.setTextColorRes(R.color.colorAccent) }
            // For example, 60 colours 0, 25 and 50 as accent and 75 and 100 as secondary. Exactly
            // 100 with allowExceed false still takes this accent branch.
            labels.filter { it.key > percent }.values.forEach { it.setTextColorRes(R.color.text_secondary) }
        }
    }

    /**
     * Volume is price times amount from the view model. A null amount gives zero directly; a null
     * price yields null, which the fallback below turns into zero. A price of 2.5 and an amount of
     * 4 show 10.0.
     */
    fun updateQuoteVolume(view: View) {
        val selectedAmount = viewModel.selectedAmount.value
        val quoteVolume =
            if (selectedAmount != null) viewModel.selectedPrice.value?.multiply(selectedAmount) else BigDecimal.ZERO

        // A missing price or amount shows a volume of zero.
        view.findViewById<MaterialTextView>(R.id.quote_vol)
            .setAmount(quoteVolume ?: BigDecimal.ZERO, viewModel.quoteCurrency.value)
    }

    /**
     * Needs the fragment's root view to exist, because it is cast to ViewGroup to act as the
     * parent for inflation.
     */
    fun showTooltip(
        anchorView: View,
        hint: CharSequence,
        actionText: String? = null,
        action: (() -> Unit)? = null,
    ) {
        val inflater = layoutInflater
        val tooltipView =
            inflater.inflate(R.layout.tooltip_view, view as ViewGroup, false)
        // The action button keeps its layout-defined visibility unless an action is given. It then
        // becomes visible with actionText, or the ok_btn string when actionText is null.
        if (action != null) {
            val btn = tooltipView.findViewById<MaterialButton>(R.id.action_button)
            btn.visibility = View.VISIBLE
            btn.text = actionText ?: getString(R.string.ok_btn)
            btn.setOnClickListener { action() }
        }

        val builder = SimpleTooltip.Builder(requireContext())
        builder.h = anchorView
        builder.g = hint
        builder.j = Gravity.TOP
        builder.p = false
        builder.k = true
        builder.d = true
        builder.i = 4
        builder.n = true
        builder.z = true
        builder.A = resources.displayMetrics.widthPixels / 2 - requireActivity().dpToPixels(16)
        builder.x = requireActivity().dpToPixels(8)
        builder.y = requireActivity().dpToPixels(8)
        builder.q = 0.0f
        builder.m = false
        builder.l = requireActivity().dpToPixels(16)
        builder.b = false
        builder.c = true
        builder.w = ResourcesCompat.getColor(resources, R.color.tooltip_background, null)
        // Custom view instead of text
        builder.e = tooltipView
        builder.f = R.id.tooltip_text
        val tooltip = builder.build()
        tooltip.b()

        // Handle close button
        tooltipView.findViewById<ImageButton>(R.id.close_tip).setOnClickListener {
            tooltip.dismiss()
        }
    }

    /**
     * Runs again whenever the activity invalidates the options menu, which the notificationCount
     * observer triggers.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.trade_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With requireActivity as the owner, one MarketViewModel is shared across the activity
        // scope instead of one per fragment.
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)
        viewDataBinding = FragmentTradeBinding.inflate(layoutInflater)
        viewDataBinding.viewModel = viewModel
        // Uses the view lifecycle, so the binding stops observing when the view is destroyed even
        // while the fragment instance remains.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        // Without this call, the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true)
        return viewDataBinding.root
    }

    /**
     * Clears the selection held in the activity-scoped view model, so a later visit starts without
     * the old price, amount and commission.
     */
    override fun onDetach() {
        viewModel.selectedAmount.value = null
        viewModel.selectedPrice.value = null
        viewModel.commission.value = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // orderSide has two observers in this method. This one refreshes the market-buy flag and
        // the commission; the one further down refreshes hints and volume.
        viewModel.orderSide.observe(viewLifecycleOwner) {
            updateMarketBuyFlag()
            updateEstimatedTotal(false)
        }
        // Runs on every layout pass of end_section and recolours the labels from the seeker's
        // current progress. This also covers progress set in code, since onSeeking below reacts
        // only to user drags.
        view.findViewById<ConstraintLayout>(R.id.end_section).viewTreeObserver.addOnGlobalLayoutListener {
            highlightPercentLabels(
                view,
                view.findViewById<IndicatorSeekBar>(R.id.order_select_price_percent_seeker).progressFloat,
                false,
            )
        }
        // Ticker, balance, quote-currency and amount-currency changes each only trigger a silent
        // commission refresh.
        viewModel.marketTicker.observe(viewLifecycleOwner) {
            updateEstimatedTotal(false)
        }

        // The overflow button reuses the options menu resource and forwards clicks to
        // onOptionsItemSelected, so both menus behave alike.
        val moreOptionsListener = PopupMenu.OnMenuItemClickListener { item -> onOptionsItemSelected(item) }
        view.findViewById<ImageButton>(R.id.market_more_options).setOnClickListener {
            PopupMenu(requireContext(), it).apply {
                inflate(R.menu.trade_menu)
                setOnMenuItemClickListener(moreOptionsListener)
            }.show()
        }

        viewModel.userBalances.observe(viewLifecycleOwner) {
            updateEstimatedTotal(false)
        }
        viewDataBinding.menuButton.setOnClickListener {
            requireActivity().openOptionsMenu()
        }
        viewDataBinding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        viewModel.quoteCurrency.observe(viewLifecycleOwner) {
            updateEstimatedTotal(false)
        }
        viewModel.amountCurrency.observe(viewLifecycleOwner) {
            updateEstimatedTotal(false)
        }

        viewModel.orderSide.observe(viewLifecycleOwner) {
            updateInputHints(view)
            updateQuoteVolume(view)
        }

        run {
            val buy = view.findViewById<AppCompatToggleButton>(R.id.buy)
            val sell = view.findViewById<AppCompatToggleButton>(R.id.sell)

            // Clicks write the side into the view model. The toggles' own checked state is then
            // corrected by the layout listeners below.
            for (l in listOf(buy, sell)) {
                l.setOnClickListener {
                    (viewModel.orderSide as MutableLiveData<OrderSide>).value =
                        if (it.id == R.id.buy) OrderSide.Buy else OrderSide.Sell
                }
            }

            // Keep the toggle states in sync with the selected order side.
            buy.viewTreeObserver.addOnGlobalLayoutListener {
                // Runs on every layout pass, so a toggle the click just flipped is set back to
                // match orderSide. Once a side is set, exactly one of buy or sell is checked; with
                // a null side, neither is.
                buy.isChecked = viewModel.orderSide.value == OrderSide.Buy
            }
            sell.viewTreeObserver.addOnGlobalLayoutListener {
                sell.isChecked = viewModel.orderSide.value == OrderSide.Sell
            }
        }

        run {
            // The list order defines both the dialog rows and the default. Index 0, Limit, is
            // written to orderType each time the view is created, replacing any earlier choice.
            val spinnerItems =
                arrayListOf(OrderType.Limit, OrderType.Market)
            (viewModel.orderType as MutableLiveData<OrderType>).apply {
                this.value = spinnerItems[0]
            }

            view.findViewById<LinearLayout>(R.id.order_type).setOnClickListener {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    // Rows show the enum names, and the clicked index maps back into the same
                    // list.
                    setItems(spinnerItems.map { type -> type.name }.toTypedArray()) { _, index ->
                        (viewModel.orderType as MutableLiveData<OrderType>).value = spinnerItems[index]
                    }
                }.show()
            }
            // Hints are refreshed before the flag and the commission, so amountCurrency is already
            // updated when the commission is recomputed.
            viewModel.orderType.observe(viewLifecycleOwner) {
                updateInputHints(view)
                updateMarketBuyFlag()
                updateEstimatedTotal(false)
            }
        }

        // Shows the last price, fills an empty limit-buy price from it and recomputes the
        // commission, because the allowed price band is derived from the last price.
        viewModel.marketLast.observe(viewLifecycleOwner) {
            it?.price?.let { price ->
                view.findViewById<MaterialTextView>(R.id.best_price)
                    .setAmount(price, viewModel.quoteCurrency.value)
            }
            fillMarketPriceIfEmpty()
            updateEstimatedTotal(false)
        }

        // Tapping the shown last price copies it into selectedPrice, and the selectedPrice
        // observer then refreshes volume and commission.
        view.findViewById<MaterialTextView>(R.id.best_price)
            .setOnClickListener {
                viewModel.selectedPrice.value = viewModel.marketLast.value?.price
            }

        viewModel.selectedPrice.observe(viewLifecycleOwner) {
            updateQuoteVolume(view)
            updateEstimatedTotal(false)
        }
        viewModel.selectedAmount.observe(viewLifecycleOwner) {
            updateQuoteVolume(view)
            updateEstimatedTotal(false)
        }

        val priceInput = view.findViewById<View>(R.id.input_price)
            .findViewById<EditText>(R.id.input)
        priceInput.onTextChanged {
            // Text that does not parse, including an empty field, stores null.
            viewModel.selectedPrice.value = it.toString().toBigDecimalOrNull()
        }

        val amountInput = view.findViewById<View>(R.id.input_amount)
            .findViewById<EditText>(R.id.input)
        amountInput.onTextChanged {
            viewModel.selectedAmount.value = it.toString().toBigDecimalOrNull()
        }

        priceInput.addTextChangedListener(DecimalTextWatcher(priceInput))
        amountInput.addTextChangedListener(DecimalTextWatcher(amountInput))

        val priceIncrease = view.findViewById<View>(R.id.input_price)
            .findViewById<AppCompatImageButton>(R.id.increase)
        val priceDecrease = view.findViewById<View>(R.id.input_price)
            .findViewById<AppCompatImageButton>(R.id.decrease)
        val amountIncrease = view.findViewById<View>(R.id.input_amount)
            .findViewById<AppCompatImageButton>(R.id.increase)
        val amountDecrease = view.findViewById<View>(R.id.input_amount)
            .findViewById<AppCompatImageButton>(R.id.decrease)
        // A long press fires a single click while showing the pressed state. The touch listener
        // clears that state on release or cancel and returns false, so normal click and long-click
        // handling still run.
        for (l in listOf(priceIncrease, priceDecrease, amountIncrease, amountDecrease)) {
            l.setOnLongClickListener {
                it.isPressed = true
                it.performClick()
                true
            }
            l.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    v.isPressed = false
                }
                false
            }
        }
        priceIncrease.setOnClickListener {
            // A null price counts as zero, so the first press on an empty price gives 0.1 with the
            // default step.
            viewModel.selectedPrice.value =
                (viewModel.selectedPrice.value ?: BigDecimal.ZERO).add(minPriceStep)
        }
        amountIncrease.setOnClickListener {
            viewModel.selectedAmount.value =
                (viewModel.selectedAmount.value ?: BigDecimal.ZERO).add(maxPriceStep)
        }
        priceDecrease.setOnClickListener {
            viewModel.selectedPrice.value =
                (viewModel.selectedPrice.value ?: BigDecimal.ZERO).subtract(minPriceStep)
        }
        amountDecrease.setOnClickListener {
            viewModel.selectedAmount.value =
                (viewModel.selectedAmount.value ?: BigDecimal.ZERO).subtract(maxPriceStep)
        }

        // Each message is shown as a tooltip anchored on the place-order button.
        viewModel.messageEvent.observe(viewLifecycleOwner) {
            showTooltip(view.findViewById(R.id.place_order), it)
        }
        // Hints contain currency symbols, so they are rebuilt when the market changes.
        viewModel.market.observe(viewLifecycleOwner) {
            updateInputHints(view)
        }

        run {
            // The first entry is written as the default aggregation type every time the view is
            // created. The dialog then writes the chosen label itself, so the stored value is
            // localized text rather than a key.
            val types = arrayListOf(
                getString(R.string.amount),
                getString(R.string.aggregation_amount),
            )
            (viewModel.aggregationType as MutableLiveData<String>).value = types[0]
            view.findViewById<MaterialButton>(R.id.aggregation_type)
                .setOnClickListener {
                    MaterialAlertDialogBuilder(requireContext()).apply {
                        setItems(types.toTypedArray()) { _, index ->
                            (viewModel.aggregationType as MutableLiveData<String>).value = types[index]
                        }
                    }.show()
                }
        }

        // Depth filter selection: show all, buy orders or sell orders.
        val depthTypes = arrayListOf(
            getString(R.string.show_all),
            getString(R.string.buy_orders),
            getString(R.string.sell_orders),
        )
        (viewModel.depthFilter as MutableLiveData<String>).value = depthTypes[0]
        // The stored filter is the localized label; the depthFilter observer below matches on
        // these same strings, and show_all is the default.
        view.findViewById<MaterialButton>(R.id.depth_type_filter)
            .setOnClickListener {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setItems(depthTypes.toTypedArray()) { _, index ->
                        (viewModel.depthFilter as MutableLiveData<String>).value = depthTypes[index]
                    }
                }.show()
            }

        // A fresh pair of depth fragments is created with each view, and the depth_type argument
        // tells each which side to show. The filter observer below acts on exactly these
        // instances.
        val askDepthFragment = MarketSingleDepthFragment().apply {
            arguments = bundleOf(
                "depth_type" to "depth_asks",
            )
        }
        val bidDepthFragment = MarketSingleDepthFragment().apply {
            arguments = bundleOf(
                "depth_type" to "depth_bids",
            )
        }
        // Display Ask Depth
        childFragmentManager.commit {
            // replace removes whatever fragment already occupies the placeholder, so a recreated
            // view does not stack a second depth list.
            replace(
                view.findViewById<FrameLayout>(R.id.asks_depth_placeholder).id,
                askDepthFragment,
            )
        }

        // Display Bid Depth
        childFragmentManager.commit {
            replace(
                view.findViewById<FrameLayout>(R.id.bids_depth_placeholder).id,
                bidDepthFragment,
            )
        }

        // Show all, and any value matching neither label, shows both sides.
        viewModel.depthFilter.observe(viewLifecycleOwner) {
            childFragmentManager.commit {
                when (it) {
                    getString(R.string.buy_orders) -> {
                        hide(askDepthFragment)
                        show(bidDepthFragment)
                    }

                    getString(R.string.sell_orders) -> {
                        show(askDepthFragment)
                        hide(bidDepthFragment)
                    }

                    else -> {
                        show(askDepthFragment)
                        show(bidDepthFragment)
                    }
                }
            }
        }

        view.findViewById<IndicatorSeekBar>(R.id.order_select_price_percent_seeker)
            .setOnSeekChangeListener(object : OnSeekChangeListener {
                // Only user drags recolour the labels here; progress set in code is covered by the
                // end_section layout listener.
                override fun onSeeking(seekParams: SeekParams) {
                    if (seekParams.fromUser) {
                        highlightPercentLabels(view, seekParams.progressFloat, false)
                    }
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) = Unit
            })

        val orderList = view.findViewById<RecyclerView>(R.id.order_list)
        ViewExtensions.setupList(orderList)
        val ordersAdapter = OrderAdapter()
        // Only the first few active orders are shown here.
        ordersAdapter.maxItemCount = 3
        view.findViewById<RecyclerView>(R.id.order_list)?.adapter = ordersAdapter
        viewModel.activeOrders.observe(viewLifecycleOwner) {
            ordersAdapter.submitList(it)
        }
        // Tapping any row opens the full active-order list rather than the tapped order.
        ordersAdapter.onItemClick = {
            findNavController().navigate(R.id.action_trade_fragment_to_activeOrdersListFragment)
        }
        view.findViewById<MaterialButton>(R.id.see_all_active_orders).setOnClickListener {
            findNavController().navigate(R.id.action_trade_fragment_to_activeOrdersListFragment)
        }
        // Each change re-runs onCreateOptionsMenu through invalidateOptionsMenu.
        appSession().notificationCount.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }

        // After an order event the amount is cleared, and the selectedAmount observer then shows a
        // zero volume.
        viewModel.orderEvent.observe(viewLifecycleOwner) {
            viewModel.selectedAmount.value = null
        }
        // Called directly as well as from the observers, so the hints and the currency fields are
        // set while the view is built.
        updateInputHints(view)
        // A second activeOrders observer toggles the see-all button, hiding it for a null or empty
        // list.
        viewModel.activeOrders.observe(viewLifecycleOwner) {
            view.findViewById<MaterialButton>(R.id.see_all_active_orders).isVisible =
                !it.isNullOrEmpty()
        }
        view.findViewById<MaterialButton>(R.id.place_order)
            .setOnClickListener {
                // Recomputing with showErrors true refreshes the commission and also serves as the
                // validation gate. A price outside the band shows the dialog, and no order is
                // placed.
                if (updateEstimatedTotal(true)) {
                    viewModel.placeOrder()
                }
            }
    }

    /**
     * Returns the commission of the current order together with its display text,
     * or null when it cannot be determined.
     * Throws when a limit price lies outside the allowed range around the last price.
     */
    @Throws(IllegalStateException::class)
    fun calculateOrderValue(): Pair<BigDecimal, String>? {
        // A missing last price, price or amount each counts as zero from here on.
        val lastPrice = viewModel.marketLast.value?.price ?: BigDecimal.ZERO
        val selectedPrice = viewModel.selectedPrice.value ?: BigDecimal.ZERO
        val selectedAmount = viewModel.selectedAmount.value ?: BigDecimal.ZERO
        val context = requireContext()
        val market = viewModel.market.value
        val baseCurrency = viewModel.baseCurrency.value
        val quoteCurrency = viewModel.quoteCurrency.value

        // Allowed limit price ranges, as percentages of the last price.
        val minSellPrice = lastPrice.percentage(BigDecimal(90))
        // If percentage scales lastPrice by the given percent, a last price of 100 gives a sell
        // band of 90 to 200 and a buy band of 50 to 110. With no last price, lastPrice is zero and
        // so is every bound.
        val maxSellPrice = lastPrice.percentage(BigDecimal(200))
        val minBuyPrice = lastPrice.percentage(BigDecimal(50))
        val maxBuyPrice = lastPrice.percentage(BigDecimal(110))
        // Both rates are null when no market is loaded, and each branch then reports a zero
        // commission.
        val takerRate = market?.takerCommissionRate
        val makerRate = market?.makerCommissionRate

        when (viewModel.orderType.value) {
            OrderType.Market -> when (viewModel.orderSide.value) {
                OrderSide.Buy -> {
                    // The best ask is the lowest ask price. Without depth data it is zero, and the
                    // commission below becomes zero.
                    val marketBestSellPrice = viewModel.depth.value?.asks
                        ?.minByOrNull { it.price }
                        ?.price
                        ?: BigDecimal.ZERO
                    // Converts the amount, entered in quote currency for a market buy, into base
                    // currency at the best ask, kept to 12 decimals. For example, 100 at a best
                    // ask of 20 gives 5, and a taker rate of 0.001 gives a commission of 0.005.
                    val adaptedAmount =
                        if (marketBestSellPrice <= BigDecimal.ZERO) BigDecimal.ZERO
                        else selectedAmount.divide(marketBestSellPrice, 12, RoundingMode.HALF_UP)
                    val value = takerRate?.let { BigDecimal(it).multiply(adaptedAmount) } ?: BigDecimal.ZERO
                    // Labelled in the base currency; this branch alone normalizes the formatted
                    // number.
                    return Pair(
                        value,
                        value.formatFor(baseCurrency).normalizeNumber() + baseCurrency?.displayName(context),
                    )
                }

                OrderSide.Sell -> {
                    // A sell commission is rate times amount times price, in quote currency. A
                    // market sell uses selectedPrice as entered, or zero when it is empty.
                    val value = takerRate?.let {
                        BigDecimal(it).multiply(selectedAmount).multiply(selectedPrice)
                    } ?: BigDecimal.ZERO
                    return Pair(
                        value,
                        value.formatFor(quoteCurrency) + quoteCurrency?.displayName(context),
                    )
                }

                else -> {}
            }

            // The band checks throw before any commission is computed, and each message carries
            // the bound that was crossed.
            OrderType.Limit -> when (viewModel.orderSide.value) {
                OrderSide.Buy -> {
                    if (selectedPrice < minBuyPrice) {
                        throw IllegalStateException(
                            context.getString(R.string.not_possible_to_place_order_with_price_below_this)
                                .format(minBuyPrice)
                        )
                    }
                    if (selectedPrice > maxBuyPrice) {
                        throw IllegalStateException(
                            context.getString(R.string.not_possible_to_place_order_with_price_above_this)
                                .format(maxBuyPrice)
                        )
                    }
                    // At or above the last price a limit buy pays the taker rate; below it, the
                    // maker rate. With a last price of 100, 105 pays taker, 95 pays maker, and 45
                    // or 115 throw.
                    if (selectedPrice <= maxBuyPrice && selectedPrice >= lastPrice) {
                        val value = takerRate?.let { BigDecimal(it).multiply(selectedAmount) } ?: BigDecimal.ZERO
                        return Pair(
                            value,
                            value.formatFor(quoteCurrency) + quoteCurrency?.displayName(context),
                        )
                    }
                    if (selectedPrice < lastPrice && selectedPrice >= minBuyPrice) {
                        val value = makerRate?.let { BigDecimal(it).multiply(selectedAmount) } ?: BigDecimal.ZERO
                        return Pair(
                            value,
                            value.formatFor(baseCurrency) + baseCurrency?.displayName(context),
                        )
                    }
                }

                OrderSide.Sell -> {
                    // With a last price of 100, a sell at 95 pays taker (inside 90 to 100), 150
                    // pays maker, and 85 or 250 throw.
                    if (selectedPrice > maxSellPrice) {
                        throw IllegalStateException(
                            context.getString(R.string.not_possible_to_place_order_with_price_above_this)
                                .format(maxSellPrice)
                        )
                    }
                    if (selectedPrice < minSellPrice) {
                        throw IllegalStateException(
                            context.getString(R.string.not_possible_to_place_order_with_price_below_this)
                                .format(minSellPrice)
                        )
                    }
                    // The range includes lastPrice itself, so selling exactly at the last price
                    // uses the taker rate.
                    if (selectedPrice in minSellPrice..lastPrice) {
                        val value = takerRate?.let {
                            BigDecimal(it).multiply(selectedAmount).multiply(selectedPrice)
                        } ?: BigDecimal.ZERO
                        return Pair(
                            value,
                            value.formatFor(quoteCurrency) + quoteCurrency?.displayName(context),
                        )
                    }
                    if (selectedPrice > lastPrice && selectedPrice <= maxSellPrice) {
                        val value = makerRate?.let {
                            BigDecimal(it).multiply(selectedAmount).multiply(selectedPrice)
                        } ?: BigDecimal.ZERO
                        return Pair(
                            value,
                            value.formatFor(baseCurrency) + baseCurrency?.displayName(context),
                        )
                    }
                }

                else -> {}
            }

            else -> {}
        }
        // Reached when the type or the side is null or matched no branch; updateEstimatedTotal
        // then leaves the stored commission unchanged.
        return null
    }
}
