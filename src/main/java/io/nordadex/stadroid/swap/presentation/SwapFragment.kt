/*
 * Runs a currency swap screen with two amount inputs, a percent seek bar, balance-after-swap
 * labels and an execute button, all fed from SwapViewModel LiveData. onViewCreated wires the
 * observers and listeners. Most observers ignore the value they receive and redraw labels and the
 * button from the view model's current values. onResume reads a "symbol" argument into fiatSymbol
 * or cryptoSymbol, then calls requestRate, which either swaps the pair or sends both symbols.
 * Views are looked up through findCachedView, whose cache is emptied in onDestroyView so a
 * recreated hierarchy never gets references to old views.
 */
package io.nordadex.stadroid.swap.presentation

import app.di3.AppUrls
import app.ext.openCustomTabFromFragment
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.banking.ui.stripTrailingZeros
import app.currency.AmountTextWatcher
import app.currency.DestAmountFocusListener
import app.currency.SeekBarChangeListener
import app.currency.SourceAmountFocusListener
import app.ui3.formatAmount
import views.debounce
import views.setTextColorRes
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.warkiz.widget.IndicatorSeekBar
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.isCryptocurrencySymbol
import io.nordadex.stadroid.data.isFiatSymbol
import io.nordadex.stadroid.wallet.data.model.Currency
import app.ui.click.ClickDispatcher3
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode

@AndroidEntryPoint
class SwapFragment : Hilt_SwapFragment(R.layout.swap_fragment) {
    /**
     * viewModels() scopes the view model to this fragment, so its LiveData state outlives a
     * destroyed and recreated view.
     */
    val viewModel: SwapViewModel by viewModels()
    lateinit var sourceTextWatcher: AmountTextWatcher
    lateinit var destTextWatcher: AmountTextWatcher

    @JvmField
    var fiatSymbol = "IRR"
    @JvmField
    var cryptoSymbol = "BTC"

    override fun onResume() {
        super.onResume()
        val view = requireView()

        // This runs on every resume. A symbol that is neither a cryptocurrency nor a fiat symbol
        // changes nothing and requests no rate.
        arguments?.getString("symbol")?.let {
            if (it.isCryptocurrencySymbol()) {
                cryptoSymbol = it
                requestRate(view)
            } else if (it.isFiatSymbol()) {
                fiatSymbol = it
                requestRate(view)
            }
        }

        requireActivity().setTitle(R.string.instant_swap)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize objects
        val text0 = view.findViewById<AppCompatTextView>(R.id.text_0)
        val text25 = view.findViewById<AppCompatTextView>(R.id.text_25)
        val text50 = view.findViewById<AppCompatTextView>(R.id.text_50)
        val text75 = view.findViewById<AppCompatTextView>(R.id.text_75)
        val text100 = view.findViewById<AppCompatTextView>(R.id.text_100)
        // The keys are the percent thresholds that colorPercentLabels compares against, so each
        // label lights up once the percent reaches its key.
        percentViews = mapOf(
            0 to text0,
            25 to text25,
            50 to text50,
            75 to text75,
            100 to text100,
        )
        val debouncedSourceAmount =
            debounce<BigDecimal?>(300L, viewLifecycleOwner.lifecycleScope) { amount ->
                viewModel.changeSourceAmount(amount)
            }
        // Seekbars:
        view.findViewById<IndicatorSeekBar>(R.id.select_asset_seek_bar)
            .setOnSeekChangeListener(SeekBarChangeListener({ percent, fromUser -> app.currency.SeekbarPercentageFunction(this).invoke(percent, fromUser) }, this, view))

        // Sends the current symbol pair before the observers below are attached. LiveData still
        // delivers the latest value to each observer when it starts observing.
        requestRate(view) // initialization

        viewModel.free.observe(viewLifecycleOwner) { updateSubmitButton() }
        viewModel.sourceCurrency.observe(viewLifecycleOwner) {
            it?.let {
                updateBalanceLabels()
                updateSubmitButton()
                // The hint shows the picked currency's swapMin on this input, so it updates
                // whenever the source currency changes.
                setMinimumHint(findCachedView(R.id.input_source_amount) as EditText, it)
            }
        }
        viewModel.destCurrency.observe(viewLifecycleOwner) {
            it?.let {
                updateBalanceLabels()
                updateSubmitButton()
                setMinimumHint(
                    findCachedView(R.id.input_dest_amount) as EditText,
                    it
                )
            }
        }
        // Each side's symbol, icon, sentence and hint (the picked source and destination)
        viewModel.sourceCurrency.observe(viewLifecycleOwner, app.observers2.DispatchingObserver(this, 12))
        viewModel.destCurrency.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 11))
        viewModel.status.observe(viewLifecycleOwner) { }
        // A new price re-runs the conversion of the current source amount, so the destination
        // amount follows the new ratio.
        viewModel.ratioPrice.observe(viewLifecycleOwner) {
            viewModel.changeSourceAmount(viewModel.sourceAmount.value)
        }
        // The side not being typed on shows the amount converted from the other
        viewModel.sourceAmount.observe(viewLifecycleOwner) {
            // showAmount leaves the focused field alone, so a value pushed back from the view
            // model cannot overwrite what the user is typing.
            showAmount(R.id.input_source_amount, it, viewModel.sourceCurrency.value)
            updateBalanceLabels()
            updateSubmitButton()
        }
        viewModel.destAmount.observe(viewLifecycleOwner) {
            showAmount(R.id.input_dest_amount, it, viewModel.destCurrency.value)
            updateBalanceLabels()
            updateSubmitButton()
        }
        viewModel.sourceBalance.observe(viewLifecycleOwner) {
            updateBalanceLabels()
            updateSubmitButton()
        }
        viewModel.destBalance.observe(viewLifecycleOwner) { updateBalanceLabels() }
        viewModel.priceNotEnough.observe(viewLifecycleOwner) { updateSubmitButton() }

        // CLICKERS
        (findCachedView(R.id.swap_button) as AppCompatImageButton)
            .setOnClickListener { viewModel.swapCurrencies() }
        (findCachedView(R.id.execute_button) as MaterialButton?)?.setOnClickListener(ClickDispatcher3(this, 25))
        (findCachedView(R.id.ic_balance_after_swap) as AppCompatImageButton).setOnClickListener {
            toggleSwapResult(
                requireView()
            )
        }
        (findCachedView(R.id.text_balance_after_swap) as AppCompatTextView)
            .setOnClickListener { toggleSwapResult(requireView()) }
        (findCachedView(R.id.more_about_swap) as MaterialTextView)
            .setOnClickListener { showAbout() }
        (findCachedView(R.id.source_currency) as ConstraintLayout)
            .setOnClickListener { showSelectSourceAsset() }
        (findCachedView(R.id.dest_currency) as ConstraintLayout).setOnClickListener {
            showSelectDestAsset()
        }
        (findCachedView(R.id.expand_amount_percent) as ImageButton)
            .setOnClickListener { showCurrencyActions() }

        // Each watcher is bound to its own input and registered only on that input below.
        sourceTextWatcher = AmountTextWatcher(
            this,
            view,
            view.findViewById<AppCompatEditText>(R.id.input_source_amount)
        )
        destTextWatcher = AmountTextWatcher(
            this,
            view,
            view.findViewById<AppCompatEditText>(R.id.input_dest_amount)
        )

        view.findViewById<TextView>(R.id.input_source_amount)
            .addTextChangedListener(sourceTextWatcher)
        view.findViewById<TextView>(R.id.input_dest_amount)
            .addTextChangedListener(destTextWatcher)

        view.findViewById<AppCompatEditText>(R.id.input_source_amount)
            .onFocusChangeListener = SourceAmountFocusListener(view, this)
        view.findViewById<AppCompatEditText>(R.id.input_dest_amount)
            .onFocusChangeListener = DestAmountFocusListener(view, this)
    }

    /**
     * A null balance or amount counts as zero. For example, an available balance of 10 and an
     * amount of 2.5 show 7.5 on the source side. If the amount exceeds the balance, the label goes
     * negative. The destination side adds its amount instead.
     */
    fun updateBalanceLabels() {
        val sourceCurrencyBefore = viewModel.sourceBalance.value?.available ?: ZERO
        val sourceAmount = viewModel.sourceAmount.value ?: ZERO
        val sourceCurrencyAfter = sourceCurrencyBefore.minus(sourceAmount)
        view?.findViewById<AppCompatTextView>(R.id.source_after_balance)?.text =
            formatAmount(
                sourceCurrencyAfter,
                viewModel.sourceCurrency.value,
            ).stripTrailingZeros()

        val destCurrencyBefore = viewModel.destBalance.value?.available ?: ZERO
        val destAmount = viewModel.destAmount.value ?: ZERO
        val destCurrencyAfter = destCurrencyBefore.plus(destAmount)
        view?.findViewById<AppCompatTextView>(R.id.dest_after_balance)?.text =
            formatAmount(
                destCurrencyAfter,
                viewModel.destCurrency.value,
            ).stripTrailingZeros()
    }

    // data needed to show seekbar percentages
    @JvmField
    var percentViews: Map<Int, TextView> = mapOf()

    /**
     * Both inputs lose focus first, so showAmount is allowed to write the amounts that arrive for
     * the new pair. When both symbols are equal, the current pair is swapped instead of sending an
     * identical pair.
     */
    fun requestRate(view: View) {
        view.findViewById<AppCompatEditText>(R.id.input_source_amount).clearFocus()
        view.findViewById<AppCompatEditText>(R.id.input_dest_amount).clearFocus()

        if (fiatSymbol == cryptoSymbol)
            viewModel.swapCurrencies()
        else
            viewModel.setCurrencySymbols(fiatSymbol, cryptoSymbol)
    }

    /**
     * A null amount sets null text, which empties the field. Otherwise the amount is formatted for
     * the currency without trailing zeros.
     */
    private fun showAmount(id: Int, amount: BigDecimal?, currency: Currency?) =
        (findCachedView(id) as EditText).takeIf { !it.isFocused }?.setText(amount?.let { formatAmount(it, currency).stripTrailingZeros() })

    /**
     * When swapMin is null, null is passed into the format string in place of a formatted minimum.
     */
    fun setMinimumHint(editText: EditText, sourceCurrency: Currency) {
        val s = getString(
            R.string.minimum_swap_hint,
            sourceCurrency.swapMin?.let { formatAmount(it, sourceCurrency).stripTrailingZeros() },
            sourceCurrency.symbol
        )
        // The <small> wrapper renders the hint in a reduced size through Html.fromHtml.
        editText.hint = Html.fromHtml("<small> ${s} </small>")
    }

    fun updateSubmitButton() {
        // Available is null whenever viewModel.sourceBalance.value is null
        val available: BigDecimal? =
            viewModel.sourceBalance.value?.available
        // The amount is read from the field's text rather than the view model. Commas are removed
        // first, so "1,200.5" parses as 1200.5. Text that still fails to parse gives null, which
        // means not enough balance.
        val amount: BigDecimal? =
            (findCachedView(R.id.input_source_amount) as AppCompatEditText)
                .text.toString().replace(",", "").toBigDecimalOrNull()

        val diff = if (available != null && amount != null) available - amount else null

        // For example, available 5 and amount 5 give a diff of 0, which counts as enough. A
        // missing balance or amount always counts as not enough.
        val enoughBalanceExist = diff != null && diff >= ZERO

        // The label is picked in this order: logged in with enough balance, then not logged in,
        // then an empty source field, and finally not enough balance.
        val btnText =
            if (enoughBalanceExist && viewModel.userSettings.hasJwtToken()) {
                getString(
                    R.string.swap_do_transaction
                )
            } else if (!viewModel.userSettings.hasJwtToken()) {
                getString(R.string.login_register)
            } else {
                val src_input = findCachedView(R.id.input_source_amount) as AppCompatEditText
                if (src_input.text.isNullOrEmpty()) {
                    getString(R.string.enter_the_desired_value)
                } else getString(R.string.balance_not_enough)
            }

        (findCachedView(R.id.execute_button) as MaterialButton).let {
            it.text = btnText
            // When free is true, the button needs a non-empty destination field and enough
            // balance. When free is false, it is enabled whatever else holds. A null free disables
            // it.
            it.isEnabled = (viewModel.free.value == true &&
                    requireView().findViewById<AppCompatEditText>(R.id.input_dest_amount)
                        .text.toString().trim().isNotEmpty() &&
                    enoughBalanceExist) || viewModel.free.value == false
        }
    }

    /**
     * A null amount resets the bar to 0. BigDecimal equality also compares scale, so 0.00 skips
     * the zero branch, but percentOf still yields 0 for it. With no known balance, a non-zero
     * amount leaves the bar unchanged.
     */
    fun updateSeekBar(view: View) {
        val seekBar = view.findViewById<IndicatorSeekBar>(R.id.select_asset_seek_bar)

        val amount = viewModel.sourceAmount.value
        if (amount != null) {
            if (amount == ZERO) {
                setSeekPercent(view, 0f)
            } else {
                viewModel.sourceBalance.value?.available?.let { sourceBalance: BigDecimal ->
                    if (amount > sourceBalance) {
                        // An amount above the balance pins the bar at its maximum and turns it
                        // red. Its percent is above 100, so colorPercentLabels marks every label
                        // as failed.
                        seekBar.setProgress(seekBar.getMax())
                        seekBar.thumbColor(seekBar.resources.getColor(R.color.red))
                        seekBar.tickMarksColor(seekBar.resources.getColor(R.color.red))
                        seekBar.tickTextsColor(seekBar.resources.getColor(R.color.red))

                        val percent = percentOf(amount, sourceBalance)
                        colorPercentLabels(percent, false)
                    } else {
                        setSeekPercent(view, percentOf(amount, sourceBalance))
                    }
                }
            }
        } else {
            setSeekPercent(view, 0f)
        }
    }

    /**
     * Below 100%, each label whose key is at most percent gets the accent color. For example, 60
     * lights 0, 25 and 50 and greys 75 and 100. A true contains_ZERO skips the failed state even
     * above 100.
     */
    fun colorPercentLabels(percent: Float, contains_ZERO: Boolean) {
        // Set error state when percent is more than 100%
        if (percent > 100f && !contains_ZERO) {
            for (item in percentViews.values) {
                item.setTextColorRes(R.color.text_fail)
            }
        } else {
            // Reset to default state (no error)
            for ((label, percentView) in percentViews) {
                if (label <= percent) {
                    percentView.setTextColorRes(R.color.colorAccent)
                } else {
                    percentView.setTextColorRes(R.color.text_secondary)
                }
            }
        }
    }

    /**
     * A non-positive balance returns 0 and avoids dividing by zero. divide with only a rounding
     * mode keeps the dividend's scale, so amount 1 over balance 3 gives 100/3 = 33, not 33.33.
     */
    fun percentOf(amount: BigDecimal, source: BigDecimal): Float {
        if (source <= ZERO) return 0f
        return amount.multiply(100.toBigDecimal())
            .divide(source, RoundingMode.HALF_EVEN).toFloat()
    }

    /**
     * Restores the default blue colors, which undoes the red state that updateSeekBar sets for an
     * amount over the balance.
     */
    fun setSeekPercent(view: View, percent: Float) {
        val seekbar: IndicatorSeekBar = view.findViewById(R.id.select_asset_seek_bar)
        seekbar.setProgress(percent)

        // Reset colors to the default ones
        seekbar.thumbColor(seekbar.resources.getColor(R.color.blue))
        seekbar.tickMarksColor(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.indicator_seek_bar_color_selector
            )
        )
        seekbar.tickTextsColor(seekbar.resources.getColor(R.color.blue))
        colorPercentLabels(percent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy. Without clearing, findCachedView
        // would return them for the next view.
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
    }

    private var viewCache: MutableMap<Int, View?> = mutableMapOf<Int, View?>()

    /**
     * Only non-null results are cached, so an id missing from the layout is searched again on each
     * call. With no view, the result is null.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.get(id) ?: view?.findViewById<View?>(id)?.also {
            viewCache.set(id, it)
        }
    }

    /**
     * beginDelayedTransition must run before the visibility change so that the change animates.
     * The arrow points up while the result card is shown and down while it is hidden.
     */
    fun toggleSwapResult(view: View) {
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        if (view.findViewById<MaterialCardView>(R.id.layout_swap_result).visibility == View.VISIBLE) {
            view.findViewById<MaterialCardView>(R.id.layout_swap_result).visibility = View.GONE
            view.findViewById<AppCompatImageButton>(R.id.ic_balance_after_swap)
                .setImageResource(R.drawable.ic_arrow_down_mini)
        } else {
            view.findViewById<MaterialCardView>(R.id.layout_swap_result).visibility = View.VISIBLE
            view.findViewById<AppCompatImageButton>(R.id.ic_balance_after_swap)
                .setImageResource(R.drawable.ic_arrow_up_mini)
        }
    }

    // The clicks on the "more about swap" link and on the two currency rows: the blog page, and the
    // currency sheets the dispatchers open for the source (ClickHandler 2) and destination (ClickRouter 22)
    fun showAbout() = openCustomTabFromFragment(AppUrls.swapBlogPath)
    fun showSelectSourceAsset() = app.profile.coroutines.ClickHandler(this, 2).onClick(requireView())
    fun showSelectDestAsset() = app.observer.ClickRouter(this, 22).onClick(requireView())
    // The expand button shows or hides the percent seekbar row (shown while logged in)
    fun showCurrencyActions() = requireView().findViewById<android.widget.LinearLayout>(R.id.layout_seekbar).let {
        TransitionManager.beginDelayedTransition(requireView() as ViewGroup)
        it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_INDEX = 0
        // The seek bar's release and a new currency (SeekBarChangeListener, the search callbacks)
        // convert the current source amount again
        @JvmStatic fun reapplyAmount(fragment: SwapFragment) = fragment.viewModel.changeSourceAmount(fragment.viewModel.sourceAmount.value)
    }

    // Read by AmountTextWatcher and SeekbarPercentageFunction
    fun toggleSwapResult() = toggleSwapResult(requireView())
    /**
     * fromUser is passed as contains_ZERO, so a percent set by the user's drag never shows the
     * failed color state.
     */
    fun applySeekPercentage(percent: Float, fromUser: Boolean) = colorPercentLabels(percent, fromUser)
}
