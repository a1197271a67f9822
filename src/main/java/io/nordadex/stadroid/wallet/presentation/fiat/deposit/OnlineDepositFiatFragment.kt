/*
 * Runs the rial online deposit screen: the user enters an amount and picks a card, and the Next
 * button asks the view model to create a deposit. The amount field has several watchers. One
 * validates the amount and requests a deposit session after a 2-second pause. Another requests the
 * commission, and when the main fiat is IRR the amount is also shown in toman. The view model is
 * shared through the wallet navigation graph. Its LiveData and flows feed the card picker, limits,
 * warnings, errors and navigation. Views are read through findCachedViewById, whose cache lives
 * only as long as the view hierarchy.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon
import extensions.simpleFormatHtmlText
import extensions.toBigDecimalValue
import app.ext.backPress
import app.banking.ui.DigitWatcher
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByPan as getBankIconName
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.numbertext.NumberToWordsConverter
import app.numerals.CurrencyUnit
import app.ui4.AmountTextWatcher
import views.debounce
import flows.collectLifecycleFlow

@AndroidEntryPoint
class OnlineDepositFiatFragment : Hilt_OnlineDepositFiatFragment() {
    /**
     * Scoped to the R.id.wallet navigation graph, so other fragments in that graph see the same
     * instance and the same selected card and amount.
     */
    val viewModel: FiatSharedViewModel by hiltNavGraphViewModels(R.id.wallet)
    // Cleared when the deposit options come back empty (DispatchObserver)
    var isPending = false
    private val loggingOut = true
    /**
     * Registered as a lifecycle observer in onViewCreated and bound there to the balance views and
     * their show/hide toggle.
     */
    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first used
     * inside formatTomanAmount.
     */
    private val numberToWords by lazy {
        NumberToWordsConverter(requireContext())
    }
    /**
     * Resolved at runtime by looking up the string resource named "IRR", not through a generated R
     * constant.
     */
    private var amountSuffixResId: Int = 0
    @JvmField var currencyNameRes = 0  // the same, for the amount's bounds message (AmountValidatorRef)
    /**
     * Must be assigned before any card observer calls updateCardBankIcon; reading a lateinit
     * property before that throws UninitializedPropertyAccessException.
     */
    lateinit var bankIIN: List<BankIIN>
    @JvmField var shouldShowDisabledReason = true  // until the no-online-method dialog has shown (ObserverDispatcher2, DispatchObserver)
    /**
     * Keyed by view id and tied to the current view hierarchy, which is why onDestroyView empties
     * it.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * Refreshes the shared view model each time the screen comes back to the foreground, then
     * leaves with a login-again message if the stored token is gone.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        if (viewModel.userSettings.getToken() == null) {
            backPress(R.string.login_again)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amountSuffixResId = resources.getIdentifier("IRR", "string", context?.packageName)
        currencyNameRes = amountSuffixResId
        view.findViewById<TextInputLayout>(R.id.textinput_deposit_amount).suffixText =
            getString(amountSuffixResId) + " "
        // Each call restarts a 2-second timer in the view lifecycle scope, so only an amount left
        // unchanged for 2 s reaches getOnlineDepositSession, and pending calls stop when the view
        // is destroyed.
        val updateIbanDebounceFlow: (String) -> Unit =
            debounce(2_000L, viewLifecycleOwner.lifecycleScope) { amount: String ->
                viewModel.getOnlineDepositSession(amount)
            }

        // On each edit this watcher validates the amount once a payment method is selected,
        // schedules the debounced session request and stores the amount in the view model.
        view.findViewById<TextInputEditText>(R.id.text_deposit_amount).addTextChangedListener(
            AmountTextWatcher(
                view.findViewById<TextInputEditText>(R.id.text_deposit_amount),
                viewModel.rialCurrency
            ) { amount ->
                // the payment method's bounds, once one is picked (AmountChangeHandler's check): Next only within them
                if (viewModel.selectedPaymentMethod.value != null) app.deposit.ui.AmountValidatorRef(this).invoke(amount)
                updateIbanDebounceFlow(amount)
                viewModel.setUserInputAmount(amount)
            }
        )
        val digitInput = view.findViewById<TextInputEditText>(R.id.text_deposit_amount)
        // A second watcher on the same field; every watcher added below also runs on each edit.
        digitInput.addTextChangedListener(DigitWatcher(digitInput))

        // Same 2-second debounce; text that toBigDecimalOrNull cannot parse is sent to the
        // commission request as null.
        val onlineDepositCommissionDebounceFlow: (String) -> Unit =
            debounce(2_000L, viewLifecycleOwner.lifecycleScope) { amount: String ->
                viewModel.getDepositCommission(amount = amount.toBigDecimalOrNull())
            }
        // Shared by the watcher and the commission observer: cleared to zero when the field is
        // emptied and overwritten by each successful commission result.
        var onlineDepositCommission: BigDecimal = BigDecimal.ZERO
        view.findViewById<TextInputEditText>(R.id.text_deposit_amount).addTextChangedListener(
            AmountTextWatcher(
                view.findViewById<TextInputEditText>(R.id.text_deposit_amount),
                viewModel.rialCurrency
            ) { amount ->
                if (!amount.isNullOrEmpty()) {
                    onlineDepositCommissionDebounceFlow(amount)
                } else {
                    onlineDepositCommission = BigDecimal.ZERO
                }
            }
        )
        // Only success results update the commission, so an error keeps the previous value.
        viewModel.depositCommissionResult.observe(viewLifecycleOwner) { result ->
            result.successResult { data ->
                onlineDepositCommission = data.value
            }
        }
        viewModel.depositAvailability.observe(viewLifecycleOwner, app.observers2.ObserverDispatcher2(this, view, 4))  // picks the payment method
        // Any fragment result under this key closes the screen through backPress with
        // deposit_fiat_root.
        parentFragmentManager.setFragmentResultListener(
            "result_listener_request_key",
            this
        ) { _, _ ->
            backPress(R.id.deposit_fiat_root)
        }
        (findCachedViewById(R.id.auto_complete_card) as MaterialAutoCompleteTextView).setOnClickListener {
            // Opens the card selection sheet with three flags set. The chosen card is not read
            // here; it comes back through selectedBankCard.
            findNavController().navigate(
                R.id.bank_card_selection_wallet_sheet,
                Bundle().apply {
                    putBoolean("isFiat", true)
                    putBoolean("isForWithdraw", true)
                    putBoolean("isIranianCard", true)
                }
            )
        }
        // Shared by both card observers; each one clears and refills it, so the dropdown shows
        // whichever source fired last.
        val uniqueBankCards = ArrayList<String>()
        // At most one number ends up in the list. If the card or its pan is null, the list stays
        // empty and the field text and icon are left as they were.
        viewModel.selectedBankCard.observe(viewLifecycleOwner) { liveDataResult ->
            liveDataResult.let { card ->
                uniqueBankCards.clear()
                card?.pan?.let { number ->
                    // Avoid duplicates in the filtered list
                    if (!uniqueBankCards.contains(number)) {
                        uniqueBankCards.add(number)
                    }
                }
                val autoCompleteCard =
                    findCachedViewById(R.id.auto_complete_card) as MaterialAutoCompleteTextView
                autoCompleteCard.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, uniqueBankCards)
                )
                uniqueBankCards.firstOrNull()?.let { number ->
                    autoCompleteCard.setText(number, false)
                    updateCardBankIcon(number)
                }
            }
        }
        // Keeps only cards whose metadata country is "ir" in any letter case; cards without
        // metadata are dropped. Duplicate numbers keep their first position, so pans A, B, A give
        // [A, B], and A is shown with its bank icon. setText with false sets the text without
        // running the dropdown filter.
        viewModel.bankCardsResult.observe(viewLifecycleOwner) { liveDataResult ->
            liveDataResult.successResult { cards ->
                uniqueBankCards.clear()
                val filteredCards = cards.filter { card ->
                    val isIranian = card.metadata?.country?.value?.lowercase() == "ir"
                    isIranian
                }
                filteredCards.forEach { card ->
                    card.pan.let { number ->
                        // Avoid duplicates in the filtered list
                        if (!uniqueBankCards.contains(number)) {
                            uniqueBankCards.add(number)
                        }
                    }
                }
                val autoCompleteCard =
                    findCachedViewById(R.id.auto_complete_card) as MaterialAutoCompleteTextView
                autoCompleteCard.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, uniqueBankCards)
                )
                uniqueBankCards.firstOrNull()?.let { number ->
                    autoCompleteCard.setText(number, false)
                    updateCardBankIcon(number)
                }
            }
        }

        // collectLatest drops a label update still in progress when a new limit arrives. The label
        // shows only for values above zero; 5,000,000 is shown as 500,000 toman, and zero or less
        // hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.maxDeposit24hToman.collectLatest {
                val limitView = view.findViewById<TextView>(R.id.text_view_24h_deposit_limit)
                val shouldShow = it > BigDecimal.ZERO
                limitView.isVisible = shouldShow
                if (shouldShow) {
                    limitView.text = getString(
                        R.string.label_24h_deposit_limit,
                        formatTomanAmount(it)
                    )
                }
            }
        }
        // The outcome comes back through onlineDepositResult and bankAccountResult, not from this
        // call.
        view.findViewById<MaterialButton>(R.id.button_next).setOnClickListener {
            viewModel.createOnlineDeposit()
        }
        // A successful account result opens the IBAN screen with the account, the amount the user
        // entered and the successful-deposit flag; the account goes in as a Serializable.
        viewModel.bankAccountResult.observe(viewLifecycleOwner) { liveDataResult ->
            liveDataResult.successResult { account ->
                findNavController().navigate(
                    R.id.action_rial_deposit_to_iban,
                    Bundle().apply {
                        putSerializable("iban", account)
                        putString("amount", viewModel.userInputAmount)
                        putBoolean("isForSuccessfulDeposit", true)
                    }
                )
            }
        }
        viewModel.cashoutResult.observe(viewLifecycleOwner) { result ->
            result.errorResult { error ->
                error.showError(requireContext())
            }
        }
        (findCachedViewById(R.id.text_wallet_details_symbol) as AppCompatTextView).text = "IRR"
        val iconView = findCachedViewById(R.id.asset_icon) as AppCompatImageView
        loadCurrencyIcon(iconView, "IRR")
        (findCachedViewById(R.id.layout_asset)!!
            .findViewById<View>(R.id.text_wallet_rial_symbol) as AppCompatTextView).text =
            getCoinName("IRR", requireContext())
        // The same three views are passed both to bind and to toggleVisibility in the click
        // handler below.
        lifecycle.addObserver(showAssetToggleManager)

        showAssetToggleManager.bind(
            findCachedViewById(R.id.text_wallet_total_amount) as AppCompatTextView,
            findCachedViewById(R.id.show_balance_value_toggle) as AppCompatImageView,
            findCachedViewById(R.id.layout_asset)!!.findViewById<View>(R.id.usdtEquivalent) as AppCompatTextView
        )
        (findCachedViewById(R.id.show_balance_value_toggle) as AppCompatImageView).setOnClickListener {
            showAssetToggleManager.toggleVisibility(
                findCachedViewById(R.id.text_wallet_total_amount) as AppCompatTextView,
                findCachedViewById(R.id.show_balance_value_toggle) as AppCompatImageView,
                findCachedViewById(R.id.layout_asset)!!.findViewById<View>(R.id.usdtEquivalent) as AppCompatTextView
            )
        }
        (findCachedViewById(R.id.btn_view_wallet) as MaterialButton).setOnClickListener {
            findNavController().navigate(R.id.action_rial_withdraw_to_imam_hossein_donate)
        }
        (findCachedViewById(R.id.shaparakCommissionTooltip) as AppCompatImageView).setOnClickListener {
            findNavController().navigate(R.id.action_btc_deposit_warning_to_rial_deposit_warning)
        }
        // If the token is gone when an error arrives, the screen closes instead of showing the
        // error.
        collectLifecycleFlow(viewModel.userFlow) { status ->
            status.errorResult { responseProto ->
                if (viewModel.userSettings.getToken() == null) {
                    backPress(R.id.deposit_fiat_root)
                } else {
                    responseProto.showError(requireContext())
                }
            }
        }
        val warningText = view.findViewById<MaterialTextView>(R.id.warning_info)
        val userSettings = viewModel.userSettings
        val sharedPref = userSettings.sharedPref
        // Rules come from shared preferences under "online_deposit_rules". The card is visible
        // only when at least one rule exists.
        val rules: List<String>? = userSettings.readStringList(
            sharedPref, "online_deposit_rules",
            emptyList()
        )
        val cardView = findCachedViewById(R.id.warningRialDepositCardView) as MaterialCardView
        if (!rules.isNullOrEmpty()) {
            cardView.visibility = View.VISIBLE
        } else {
            cardView.visibility = View.GONE
        }
        val current = SpannableStringBuilder()

        // Each rule is rendered through simpleFormatHtmlText in black_10 and followed by a
        // newline, so rules r1 and r2 become "r1\nr2\n".
        rules?.let {
            if (rules.isNotEmpty()) {
                for ((index, rule) in it.withIndex()) {
                    val formatted = rule.simpleFormatHtmlText(
                        requireContext(),
                        ColorResolver.getColor(resources, R.color.black_10),
                        2
                    )
                    current.append(formatted)
                    current.append('\n')
                    current.append("")
                }
                warningText.text = current
            }
        }
        // The toman description appears only when the user's main fiat is IRR. lastAmount skips
        // repeat events with the same text.
        if (viewModel.userSettings.getCryptocurrencyMainFiat() == "IRR") {
            var lastAmount: String? = null
            view.findViewById<TextInputEditText>(R.id.text_deposit_amount).doAfterTextChanged { text ->
                val amount = text?.toString()
                if (amount != lastAmount) {
                    lastAmount = amount
                    // Commas are stripped before parsing, so "1,250,000" becomes 1250000 and is
                    // shown as 125000 toman. Text that does not parse sets the description to
                    // null.
                    view.findViewById<TextView>(R.id.text_view_amount_description).text =
                        amount?.replace(",", "")?.toBigDecimalOrNull()?.let { formatTomanAmount(it) }
                }
            }
        }
        viewModel.ibanResult.observe(viewLifecycleOwner) { status ->
            status.errorResult { error ->
                error.showError(requireContext())
            }
        }
        // TransactionResultHandler runs first for every result, and errors are then shown on top
        // of it.
        viewModel.onlineDepositResult.observe(viewLifecycleOwner, app.ui.EventObserver { onlineDepositTransactionResult ->
            app.deposit.ui.TransactionResultHandler(this).invoke(onlineDepositTransactionResult)  // opens the gateway's payment page
            onlineDepositTransactionResult.errorResult { error ->
                error.showError(requireContext())
            }
        })
        viewModel.userState.observe(viewLifecycleOwner) { userData ->
            userData.errorResult { errorData ->
                errorData.showError(requireContext())
            }
        }
        // Loads data only while the fragment is attached to its host.
        if (isAdded) {
            viewModel.loadData()
        }
        // The warning block is hidden when the stored IRR deposit warning is null or empty.
        val depositWarning = viewModel.userSettings.getIrrWarning()?.deposit

        (findCachedViewById(R.id.depositWarningLayout) as ConstraintLayout).isVisible =
            !depositWarning.isNullOrEmpty()
        (findCachedViewById(R.id.depositWarningText) as MaterialTextView).text = depositWarning
    }

    // Drops the last rial digit of the value and formats the result in toman.
    private fun formatTomanAmount(value: BigDecimal): String {
        // toPlainString avoids exponent notation before the last character is cut off, so 1250000
        // becomes "1250000", then "125000", which is formatted as toman.
        val toman = value.toPlainString()
            .let { it.substring(0, it.length - 1) }
            .toBigDecimalValue()
            .toPlainString()
        return numberToWords.formatWithCurrency(toman, CurrencyUnit.TOMAN)
    }

    // Shows the issuing bank's logo for the given card number, if it is known.
    private fun updateCardBankIcon(cardNumber: String) {
        // Finds the bank icon name by matching the card number against bankIIN. If no name is
        // found, or getIdentifier finds no drawable by that name, 0 is passed as the start icon.
        val iconName = getBankIconName(cardNumber, bankIIN)
        val iconRes = if (iconName != null) {
            resources.getIdentifier(iconName, "drawable", requireActivity().packageName)
        } else {
            0
        }
        (findCachedViewById(R.id.input_deposit_card) as TextInputLayout).setStartIconDrawable(iconRes)
    }

    fun setNextButtonEnabled(isEnable: Boolean) = setNextEnabled(isEnable)  // AmountValidatorRef's name
    fun getSharedViewModel() = viewModel  // UserTierObserver's name

    /**
     * Enabling also clears the amount field's error; disabling leaves any error in place. If the
     * view is already gone, both calls do nothing.
     */
    fun setNextEnabled(isEnable: Boolean) {
        view?.findViewById<MaterialButton>(R.id.button_next)?.isEnabled = isEnable
        if (isEnable) view?.findViewById<TextInputLayout>(R.id.textinput_deposit_amount)?.error = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get views from the destroyed hierarchy back from
        // the cache.
        cachedViews.clear()
    }

    // Looks views up once and keeps them until the view hierarchy is destroyed.
    fun findCachedViewById(id: Int): View? {
        // On a miss the view is looked up once and stored. If the fragment has no view or the id
        // is not found, null is returned and nothing is cached, so a later call looks again.
        var cached = cachedViews[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            cachedViews[id] = cached
        }
        return cached
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
    /**
     * Same lookup under another name.
     */
    fun getCachedView(id: Int): View? = findCachedViewById(id)
    fun findViewCached(id: Int): View? = findCachedViewById(id)

    /**
     * formatAmount and selectCard let code outside the class reach the private formatTomanAmount
     * and updateCardBankIcon.
     */
    companion object {
        // Read by the dispatchers that serve this screen
        const val DEFAULT_VALUE = 0
        const val STABILITY = 0
        const val HasIcon = 0
        // The payment method bounds as the deposit dispatcher shows them
        @JvmStatic fun formatAmount(fragment: OnlineDepositFiatFragment, value: BigDecimal) = fragment.formatTomanAmount(value)
        // The card picked from the list: its bank icon, as the card observer shows it
        @JvmStatic fun selectCard(fragment: OnlineDepositFiatFragment, pan: String) = fragment.updateCardBankIcon(pan)
    }
}
