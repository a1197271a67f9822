/*
 * Drives the swap screen. The user enters an amount in the source or destination field, or drags a
 * seek bar that stands for a percentage of the available source balance. The screen then shows the
 * balances after the swap and can execute it. All amounts, balances and currencies live in
 * SwapViewModel LiveData, and onViewCreated wires the listeners and observers to them. The helper
 * methods recolour the seek bar and percent labels, recompute the after-swap balances and push the
 * chosen symbols into the view model. viewModel and percentTextViews must be set before any
 * callback reaches those helpers.
 */
package io.nordadex.stadroid.swap

import android.os.Bundle
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import views.setTextColorRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.warkiz.widget.IndicatorSeekBar
import exchange.ActionClickListener
import exchange.AmountChangeCallback
import exchange.AmountTextWatcher
import app.currency.DestAmountFocusListener
import exchange.EmptyObserver
import app.currency.SeekBarChangeListener
import app.currency.SourceAmountFocusListener
import exchange.SwapChangeObserver
import exchange.SwapObserver
import io.nordadex.stadroid.swap.presentation.SwapViewModel
import app.ui.observers.ViewClickListener
import formatting.format
import app.ui4.AmountFormatWatcher
import listeners.DebouncedSeekBarListener
import reactive.SeekSubject
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Currency
import io.nordadex.stadroid.data.isCryptocurrencySymbol
import io.nordadex.stadroid.data.isFiatSymbol
import io.nordadex.stadroid.data.sessionManager
import java.math.BigDecimal
import java.math.RoundingMode
import clicks.PercentClickListener
import inputs.removeTrailingZeros
import inputs.setupAmountFormatting
import events.SeekEvent

class SwapFragment : Fragment() {
    lateinit var viewModel: SwapViewModel

    /**
     * Both watchers are lateinit and assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceTextWatcher: TextWatcher;
    lateinit var destTextWatcher: TextWatcher;
    /**
     * These defaults reach the view model through syncCurrencySymbols unless a currencySymbol
     * argument replaces the source.
     */
    var sourceCurrencySymbol: String = "BTC";
    var destCurrencySymbol: String = "IRR";

    /**
     * Returns 0 for a zero or negative whole instead of dividing by zero. The result keeps the
     * scale of part: 1 of 3 gives 100/3 rounded HALF_EVEN to 33, while 0.5 of 2 gives 25.0.
     */
    fun percentOf(part: BigDecimal, whole: BigDecimal): Float {
        return if (whole <= BigDecimal.ZERO) {
            0f
        } else {
            part.multiply(BigDecimal.valueOf(100))
                .divide(whole, RoundingMode.HALF_EVEN).toFloat();
        }
    }


    /**
     * Sets the bar to progress with its blue colouring and indicator colour selector, then
     * recolours the labels for the same percent.
     */
    fun setSeekBarProgress(view: View, progress: Float) {
        val seekBar = view.findViewById<IndicatorSeekBar>(R.id.select_asset_seek_bar)
        seekBar.setProgress(progress)
        seekBar.G(seekBar.resources.getColor(R.color.blue))

        seekBar.v(
            AppCompatResources.getColorStateList(
                requireContext(),
                R.color.indicator_seek_bar_color_selector
            ), seekBar.q0
        )
        seekBar.invalidate()

        seekBar.F0 =
            seekBar.resources.getColor(R.color.blue)
        seekBar.invalidate()

        highlightPercentLabels(progress, false)
    }

    /**
     * There are three outcomes. A null or zero amount gives 0 progress, an amount above the
     * available balance gives a full red bar, and any other amount gives its percentage of the
     * balance. If the source balance or its available value is null, nothing changes.
     */
    fun updateSeekBar (view: View) {
        val seekBar = view.findViewById<IndicatorSeekBar>(R.id.select_asset_seek_bar)

        val sourceAmount = viewModel.sourceAmount.value
        if (sourceAmount != null) {
            // BigDecimal equality includes scale, so an amount such as 0.00 takes the else branch;
            // percentOf then still yields 0 when a balance exists.
            if (sourceAmount == BigDecimal.ZERO) {
                setSeekBarProgress(view, 0f)
            } else {
                viewModel.sourceBalance.value?.available?.let { available ->
                    if (sourceAmount > available) {
                        seekBar.setProgress(seekBar.max)

                        seekBar.G(seekBar.resources.getColor(R.color.red))
                        seekBar.p0 =
                            seekBar.resources.getColor(R.color.red)
                        seekBar.q0 =
                            seekBar.resources.getColor(R.color.red)
                        seekBar.invalidate()

                        seekBar.F0 =
                            seekBar.resources.getColor(R.color.red)
                        seekBar.invalidate()

                        highlightPercentLabels(
                            if (available > BigDecimal.ZERO) percentOf(sourceAmount, available) else Float.POSITIVE_INFINITY,
                            false
                        )
                    } else {
                        // Example: 25 of 100 available gives 25, so the 0 and 25 labels are
                        // highlighted.
                        setSeekBarProgress(view, percentOf(sourceAmount, available))
                    }
                }
            }
        } else {
            setSeekBarProgress(view, 0f)
        }
    }

    /**
     * Keys are percent thresholds. The map is empty until onViewCreated fills it, so earlier
     * highlighting does nothing.
     */
    var percentTextViews: Map<Int, TextView> = mapOf()
    /**
     * At or below 100, each label whose key is at most percent gets the accent colour; for
     * example, 60 lights 0, 25 and 50. Above 100, or for NaN, all labels get the fail colour
     * unless ignoreFail is true.
     */
    fun highlightPercentLabels(percent: Float, ignoreFail: Boolean = false) {
        if (percent <= 100 || ignoreFail) {
            for (entry in percentTextViews) {
                if (entry.key <= percent) {
                    entry.value.setTextColorRes(R.color.colorAccent)
                } else {
                    entry.value.setTextColorRes(R.color.text_secondary)
                }
            }
        } else {
            for (textView in percentTextViews.values) {
                textView.setTextColorRes(R.color.text_fail)
            }
        }
    }

    fun toggleSwapResult(view: View) {
        // Starting the transition before changing visibility animates the show or hide.
        TransitionManager.beginDelayedTransition(view as ViewGroup?)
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

    /**
     * Source after-swap is available minus the amount and destination is available plus the
     * amount, with null values counted as zero. For example, 1.5 available minus 0.2 shows 1.3.
     * When the view is gone, nothing is written.
     */
    fun updateAfterBalances() {
        val sourceAvailable = viewModel.sourceBalance.value?.available ?: BigDecimal.ZERO
        val sourceSendingAmount = viewModel.sourceAmount.value ?: BigDecimal.ZERO
        val sourceAvailableAfterSwap = sourceAvailable.subtract(sourceSendingAmount)
        view?.findViewById<AppCompatTextView>(R.id.source_after_balance)?.text =
            sourceAvailableAfterSwap.format(
                viewModel.sourceCurrency.value
            ).removeTrailingZeros()

        val destAvailable = viewModel.destBalance.value?.available ?: BigDecimal.ZERO
        val destReceivingAmount = viewModel.destAmount.value ?: BigDecimal.ZERO
        val destAvailableAfterSwap = destAvailable.add(destReceivingAmount)
        view?.findViewById<AppCompatTextView>(R.id.dest_after_balance)?.text =
            destAvailableAfterSwap.format(viewModel.destCurrency.value).removeTrailingZeros()
    }

    fun syncCurrencySymbols(view: View) {
        // Both inputs lose focus before the symbols change.
        view.findViewById<AppCompatEditText>(R.id.input_source_amount).clearFocus()
        view.findViewById<AppCompatEditText>(R.id.input_dest_amount).clearFocus()

        // Identical symbols make the view model reset its currencies instead of receiving a
        // same-currency pair.
        if (sourceCurrencySymbol == destCurrencySymbol) {
            viewModel.resetCurrencies()
        } else {
            viewModel.sourceCurrencySymbol.value = sourceCurrencySymbol
            viewModel.destCurrencySymbol.value = destCurrencySymbol
        }
    }

    /**
     * The hint is rendered smaller through HTML. When swapMin is null, the formatted minimum
     * passed to the string is null.
     */
    fun setMinimumSwapHint(text: EditText, currency: Currency) {
        text.hint = Html.fromHtml(
            "<small> ${
                getString(
                    R.string.minimum_swap_hint,
                    currency.swapMin?.format(currency)?.removeTrailingZeros(),
                    currency.symbol
                )
            } </small>"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.swap_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the filter sheet's instance is a different one.
        viewModel = ViewModelProvider(this).get(SwapViewModel::class.java)

        view.findViewById<AppCompatImageButton>(R.id.ic_balance_after_swap).setOnClickListener(
            ActionClickListener(this, view, 1)
        )
        view.findViewById<AppCompatTextView>(R.id.text_balance_after_swap).setOnClickListener(
            ViewClickListener(this, view, 1)
        )

        view.findViewById<ImageButton>(R.id.expand_amount_percent)
            .setOnClickListener(PercentClickListener(view, 5))

        // Thresholds 0 to 100 in steps of 25, matching the label views.
        percentTextViews = mapOf(
            Pair(0, view.findViewById<AppCompatTextView>(R.id.text_0)),
            Pair(25, view.findViewById<AppCompatTextView>(R.id.text_25)),
            Pair(50, view.findViewById<AppCompatTextView>(R.id.text_50)),
            Pair(75, view.findViewById<AppCompatTextView>(R.id.text_75)),
            Pair(100, view.findViewById<AppCompatTextView>(R.id.text_100)),
        )

        // Coroutines in this scope are cancelled when the view is destroyed.
        val scope = viewLifecycleOwner.lifecycleScope
        val amountCallback = AmountChangeCallback(this)
        val seekSubject = SeekSubject<SeekEvent>()
        // The debounced listener receives the subject, this scope, 300L and the amount callback.
        // The seek bar listener wraps it together with this fragment and the view.
        val debouncedListener = DebouncedSeekBarListener(seekSubject, scope, 300L, amountCallback)
        view.findViewById<IndicatorSeekBar>(R.id.select_asset_seek_bar).setOnSeekChangeListener(
            SeekBarChangeListener(debouncedListener, this, view)
        )

        view.findViewById<ConstraintLayout>(R.id.source_currency).setOnClickListener(
            ViewClickListener(this, view, 2)
        )
        view.findViewById<ConstraintLayout>(R.id.dest_currency).setOnClickListener(
            ActionClickListener(this, view, 2)
        )

        // This pushes the default symbols before any observer is attached.
        syncCurrencySymbols(view)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so they
        // never touch a stale view.
        viewModel.sourceCurrency.observe(viewLifecycleOwner, SwapObserver(this, view))
        viewModel.destCurrency.observe(viewLifecycleOwner, SwapChangeObserver(this, view))
        viewModel.rateLoaded.observe(viewLifecycleOwner, EmptyObserver.INSTANCE)
        viewModel.sourceEnabled.observe(viewLifecycleOwner, SwapObserver(view, this, 1))
        viewModel.sourceAmount.observe(viewLifecycleOwner, SwapChangeObserver(view, this, 1))
        viewModel.destAmount.observe(viewLifecycleOwner, SwapObserver(view, this, 2))

        sourceTextWatcher = AmountTextWatcher(this, view, view.findViewById(R.id.input_source_amount))
        destTextWatcher = AmountTextWatcher(this, view, view.findViewById(R.id.input_dest_amount))

        // Watchers run in the order they are added, so each input's AmountTextWatcher runs before
        // its AmountFormatWatcher.
        view.findViewById<EditText>(R.id.input_source_amount).addTextChangedListener(sourceTextWatcher)
        view.findViewById<EditText>(R.id.input_dest_amount).addTextChangedListener(destTextWatcher);

        view.findViewById<EditText>(R.id.input_source_amount).addTextChangedListener(AmountFormatWatcher(view.findViewById<AppCompatEditText>(R.id.input_source_amount)));
        view.findViewById<EditText>(R.id.input_dest_amount).addTextChangedListener(AmountFormatWatcher(view.findViewById<AppCompatEditText>(R.id.input_dest_amount)));
        setupAmountFormatting(view.findViewById<AppCompatEditText>(R.id.input_source_amount));
        setupAmountFormatting(view.findViewById<AppCompatEditText>(R.id.input_dest_amount));

        view.findViewById<AppCompatEditText>(R.id.input_source_amount)
            .setOnFocusChangeListener(SourceAmountFocusListener(view, this))
        view.findViewById<AppCompatEditText>(R.id.input_dest_amount)
            .setOnFocusChangeListener(DestAmountFocusListener(view, this))

        viewModel.sourceBalance.observe(viewLifecycleOwner, SwapChangeObserver(view, this, 2))
        viewModel.destBalance.observe(viewLifecycleOwner, SwapObserver(view, this, 3))

        view.findViewById<AppCompatImageButton>(R.id.swap_button)
            .setOnClickListener(ActionClickListener(this, view, 0))

        // A wallet symbol that is a cryptocurrency or fiat replaces the source and syncs again;
        // any other value is ignored. If it equals the destination symbol (for example "IRR"), the
        // sync resets the currencies instead.
        arguments?.let {
            val assetFromWallet = it.getString("currencySymbol")
            if (assetFromWallet != null) {
                if (isCryptocurrencySymbol(assetFromWallet)) {
                    sourceCurrencySymbol = assetFromWallet
                    syncCurrencySymbols(view)
                } else if (isFiatSymbol(assetFromWallet)) {
                    sourceCurrencySymbol = assetFromWallet
                    syncCurrencySymbols(view)
                }
            }
        }

        sessionManager.liveIsLoggedIn.observe(viewLifecycleOwner, SwapChangeObserver(view, this, 3));

        view.findViewById<MaterialButton>(R.id.execute_button)?.setOnClickListener(
            ViewClickListener(this, view, 0)
        )
    }

    companion object {
        const val defaultSelectionIndex = 0

        @JvmStatic
        fun executeSwap(fragment: SwapFragment, view: View) {
            fragment.viewModel.execute(fragment.viewModel.sourceAmount.value)
        }
    }
}
