/*
 * Runs the rial card-to-card deposit form. It shows the destination card and holder from the
 * manual deposit config, the deposit rules, the IRR wallet balance, and inputs for the amount and
 * the tracking code. Edits to either input go through a 500 ms debounce on the view's lifecycle
 * scope before the matching validator runs. updateErrorState then enables submit only when a bank
 * card is set and both inputs pass. All observers and click listeners are bound to this fragment
 * in onViewCreated, and findCachedView keeps found views until onDestroyView clears them.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import app.banking.ui.DigitWatcher
import app.ui.click.ActionClickListener
import colors.ColorResources as ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.deposit.ui.CallbackTextWatcher
import app.deposit.ui.CardToCardClickListener
import app.deposit.ui.DepositAmountHelperWatcher
import app.deposit.ui.DialogClickListener
import app.deposit.ui.ValidateAmountReference
import app.deposit.ui.ValidateTrackingNumberReference
import app.ext.backPress
import format.getHtmlWithColor
import app.ui3.loadCurrencyIcon
import app.ui3.parseDigits
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByPan
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.listeners.ClickHandler
import app.liveness.DispatchingClickListener
import app.numbertext.NumberToWordsConverter
import app.numerals.CurrencyUnit
import app.observer.CallbackObserver
import app.observer.ObserverDispatcher
import app.observer.ResultObserver
import app.ui.observers.StateObserver
import app.authentication.register.DispatchingObserver
import app.ui4.AmountTextWatcher
import views.debounce

@AndroidEntryPoint
class CardToCardFragment : Hilt_CardToCardFragment() {

    /**
     * Deposit bounds in rials. This file uses them only for the helper text, via
     * formatAmountToman, where they appear as 1000 and 200000000 toman.
     */
    @JvmField
    var minAmount = BigDecimal("10000")
    @JvmField
    var maxAmount = BigDecimal(2000000000)


    @JvmField

    val decimalPrecision = 4
    @JvmField
    val maxDigits = 20
    /**
     * Set in onViewCreated by looking up the string resource named IRR by name; getIdentifier
     * gives 0 when no such resource exists.
     */
    @JvmField
    var currencyNameRes = 0

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    /**
     * Read by updateCardFormat, so it must be assigned before that call, or the lateinit access
     * throws.
     */
    lateinit var bankIIN: List<BankIIN>

    /**
     * Views keyed by id for findCachedView. It is emptied in onDestroyView so a recreated view
     * never gets views from the old tree.
     */
    val viewCache = LinkedHashMap<Int, View>()

    val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)

    /**
     * Built on first use with requireContext, so the first access must happen while the fragment
     * is attached.
     */
    val moneyFormatter by lazy {
        NumberToWordsConverter(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // With no stored JWT token, the user is sent back with a login-again message.
        if (viewModel.userSettings.getJwtToken() == null) backPress(R.string.login_again)
        // onResume runs on every return to the screen, so the old userState observer is removed
        // first; otherwise each resume would add another one.
        viewModel.userState.removeObservers(viewLifecycleOwner)
        viewModel.userState
            .observe(viewLifecycleOwner, ResultObserver(this, 20))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
        this.currencyNameRes = resources.getIdentifier("IRR", "string", context?.packageName)
        view.findViewById<TextInputLayout>(R.id.textinput_deposit_amount).suffixText =
            getString(currencyNameRes) + " "

        // Amount validation goes through debounce with a 500 ms delay on the view's lifecycle
        // scope, which is cancelled when the view is destroyed.
        val debounceValidateAmount =
            debounce(
                500L,
                viewLifecycleOwner.lifecycleScope, { it: String -> ValidateAmountReference(this).invoke(it) }
            )

        val debounceTrackingCode =
            debounce(
                500L,
                viewLifecycleOwner.lifecycleScope, { it: String -> ValidateTrackingNumberReference(this).invoke(it) }
            )

        val textDepositAmount = view.findViewById<TextInputEditText>(R.id.text_deposit_amount)
        // Each edit of the amount field reaches this watcher, DigitWatcher, and, when the main
        // fiat is IRR, the helper watcher added further down.
        textDepositAmount.addTextChangedListener(AmountTextWatcher(
            textDepositAmount,
            viewModel.rialCurrency,
            amountCallback@{
                debounceValidateAmount(it)
            }
        ))

        textDepositAmount.addTextChangedListener(DigitWatcher(textDepositAmount))

        view.findViewById<TextInputEditText>(R.id.text_tracking_code).addTextChangedListener(
            CallbackTextWatcher(
                trackingCodeCallback@{
                    debounceTrackingCode(it as String)
                }
            )
        )

        viewModel.bankCardsResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 19)
        )

        viewModel.balanceOverview.observe(viewLifecycleOwner,
            DispatchingObserver(this, 21)
        )

        findCachedView<AppCompatTextView>(R.id.text_wallet_details_symbol)!!.text =
            "IRR"

        val assetIcon: AppCompatImageView =
            findCachedView<AppCompatImageView>(R.id.asset_icon)!!
        assetIcon.loadCurrencyIcon("IRR")

        // The toggle manager joins the fragment lifecycle before bind links it to the total amount
        // text and the eye icon; either lookup may be null.
        lifecycle.addObserver(showAssetToggleManager)

        val packedTotalAmountTextView: AppCompatTextView? =
            findCachedView<AppCompatTextView>(R.id.text_wallet_total_amount)
        val packedToggleIcon: AppCompatImageView? =
            findCachedView<AppCompatImageView>(R.id.show_balance_value_toggle)

        showAssetToggleManager.bind(packedTotalAmountTextView, packedToggleIcon)


        findCachedView<AppCompatImageView>(R.id.show_balance_value_toggle)!!
            .setOnClickListener(CardToCardClickListener(this, 0))

        findCachedView<MaterialButton>(R.id.btn_view_wallet)!!
            .setOnClickListener(ActionClickListener(this, 25))

        findCachedView<AppCompatImageView>(R.id.copyCardNumber)!!
            .setOnClickListener(ClickHandler(this, 26))

        findCachedView<MaterialButton>(R.id.submit)!!
            .setOnClickListener(DispatchingClickListener(this, 24))

        findCachedView<MaterialButton>(R.id.btn_more_about_deposit_with_id)!!
            .setOnClickListener(DialogClickListener(this, 1))

        // Spaces are removed from the card number before display. With no manual deposit config,
        // both card fields keep their layout text.
        viewModel.userSettings.getManualDepositConfig()?.let { config ->
            val pan = config.pan?.replace(" ", "")
            findCachedView<MaterialTextView>(R.id.cardNumber)!!.text = pan
            findCachedView<MaterialTextView>(R.id.cardName)!!.text = config.panHolder
        }

        view.findViewById<TextView>(R.id.banking_deposit_rules).let { bankingDepositRules ->
            viewModel.userSettings.getManualDepositConfig()?.rules?.let { rules ->
                val rulesText = SpannableStringBuilder()
                if (rules.isNotEmpty()) {
                    rules.forEachIndexed { index, rule ->
                        rulesText.append(
                            rule.getHtmlWithColor(
                                requireContext(),
                                ColorResolver.getColor(resources, R.color.on_warning_text)
                            )
                        )
                        // Each rule is shown as HTML in the warning text colour and ends with a
                        // newline, plus a blank line for all but the last rule. Three rules give
                        // rule1, blank, rule2, blank, rule3 and a final newline. An empty list
                        // leaves the view's text as it was.
                        rulesText.append('\n').append(if (index != rules.size - 1) "\n" else "")
                    }
                    bankingDepositRules.text = rulesText
                }
            }
        }

        if (isAdded) {
            viewModel.refresh()
        }

        val mainFiat = viewModel.userSettings.getCryptocurrencyMainFiat()
        if (mainFiat == "IRR") {
            val amountInput = view.findViewById<TextInputEditText>(R.id.text_deposit_amount)
            amountInput.addTextChangedListener(
                DepositAmountHelperWatcher(
                    Ref.ObjectRef<Any?>(),
                    this,
                    view
                )
            )
        }

        viewModel.paymentMethods
            .observe(viewLifecycleOwner, StateObserver(this, 16))

        viewModel.manualTransactionState
            .observe(viewLifecycleOwner, CallbackObserver(this, 16))

        // The helper text shows the bounds in toman. For example, minAmount 10000 rial is passed
        // to the formatter as 1000.
        val minStr = formatAmountToman(this, minAmount)

        val maxStr = formatAmountToman(this, maxAmount)

        findCachedView<TextInputLayout>(R.id.textinput_deposit_amount)!!.apply {
            helperText = getString(R.string.min_deposit_amount_helper, minStr, maxStr)

        }
    }

    /**
     * Finds an icon name by matching the card number against bankIIN, then looks up a drawable of
     * that name. The id is 0 when nothing matches or no such drawable exists.
     */
    fun updateCardFormat(pan: String) {

        val iconName = pan.findIconByPan(bankIIN)
        val iconResId = iconName?.let {
            resources.getIdentifier(
                it,
                "drawable",
                requireActivity().packageName
            )
        } ?: 0

        // Set the icon drawable
        findCachedView<TextInputLayout>(R.id.input_deposit_card)!!.setStartIconDrawable(iconResId)
    }

    /**
     * Submit is enabled only when the view model holds a bank card and both flags are true. A
     * valid field has its error cleared; an invalid one keeps any error it already shows, since
     * none is set here.
     */
    fun updateErrorState(amount: Boolean, tracking: Boolean) {
        findCachedView<MaterialButton>(R.id.submit)?.isEnabled =
            viewModel.bankCard != null && amount && tracking
        if (amount)
        {
            getView()?.findViewById<TextInputLayout>(R.id.textinput_deposit_amount)?.error = null
        }
        if (tracking)
        {
            findCachedView<TextInputLayout>(R.id.textinput_tracking_code)?.error = null
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else looks it up in the current view and caches it only if
     * found. A lookup before the view exists returns null and is tried again next time. The cast
     * to T is unchecked, so asking for the wrong type fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T?
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val DEFAULT_VALUE = 0
        const val HasIcon = 0
        /**
         * Turns rials into toman text by dropping the last character of the plain string before
         * parsing and formatting. For example, 2000000000 becomes 200000000 and is formatted with
         * the toman unit.
         */
        fun formatAmountToman(manualDeposit: CardToCardFragment, amount: BigDecimal): String {
            val formatter = manualDeposit.moneyFormatter
            // Rial to toman: drop the last digit
            val value = amount.toPlainString().let { it.substring(0, it.length - 1) }
            return formatter.formatWithCurrency(
                value.parseDigits().toPlainString(),
                CurrencyUnit.TOMAN
            )
        }
    }

}
