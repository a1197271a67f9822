/*
 * Serves the amount step of the withdrawal flow, using the WithdrawViewModel taken from the parent
 * fragment. It formats the amount field as the user types and checks the typed amount against the
 * currency's minimum and maximum and the network's static commission, showing any failure as the
 * field's error. It also provides helpers for the whole available balance, rounded down. Observers
 * set in onViewCreated pass amount changes, errors, quotes and events to helper classes, and
 * several of those receive this fragment. The companion's showConfirmDialog builds the
 * confirmation dialog, whose buttons are handled by SaveAddressClickListener.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui3.formatAmount
import app.ui3.getCoinName
import utils.showDialog
import databinding.DialogWithdrawConfirmBinding
import databinding.FragmentWithdrawAmountBinding
import app.withdraw.listeners.SaveAddressCheckListener
import inputformat.CardInputFormatter
import inputformat.CurrencyTextWatcher
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.math.BigDecimal
import java.math.RoundingMode
import app.withdraw.listeners.SaveAddressClickListener
import parsing.NumberParser
import app.withdraw.listeners.InputErrorClearWatcher
import withdrawal.AmountIndexObserver
import withdrawal.BalanceObserver
import withdrawal.ErrorObserver
import androidx.lifecycle.lifecycleScope
import app.market.depth.FragmentCallback
import app.observers.FragmentObserver
import app.ui.EventObserver
import app.withdraw.listeners.AmountValidationLambda
import app.withdraw.listeners.CalculateCommissionReference
import app.withdraw.listeners.WithdrawQuoteResultHandler
import views.debounce

class WithdrawAmountFragment : Hilt_WithdrawAmountFragment() {

    lateinit var viewModel: WithdrawViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireParentFragment throws if this fragment is not nested in another. The view model
        // comes from the parent's store, so amount, currency, network and errors are shared with
        // the host and the other step pages.
        viewModel = ViewModelProvider(requireParentFragment()).get(WithdrawViewModel::class.java)

        val binding = FragmentWithdrawAmountBinding.inflate(layoutInflater).apply {
            setViewModel(this@WithdrawAmountFragment.viewModel)  // inside apply, viewModel alone is the binding's own (still null) field
            checkBox.text = app.ui3.DescriptionFormatter.format(getString(R.string.agree_with_terms_and_conditions)).toString()  // the string is HTML (its link serves the register page)
        }
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        // The check runs again on each resume because validateAmount reads the current currency
        // and network at call time. A null amount passes null and yields false.
        viewModel.isAmountValid.value = validateAmount(viewModel.amount.value?.toPlainString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.amount.observe(viewLifecycleOwner, AmountIndexObserver(this, 0))

        // Non-null only when a network is selected and the use case returns a currency for its
        // symbol.
        val currency = viewModel.selectedNetwork.value
            ?.cryptocurrencySymbol
            ?.let { viewModel.useCurrencyUseCase.getCurrency(it) }

        // With no currency, the currency watcher is skipped, but CardInputFormatter is still
        // attached to the field.
        view.findViewById<TextInputLayout>(R.id.amount)?.editText?.let {
            if (currency != null) {
                val textWatcher = CurrencyTextWatcher(
                    senseCurrency = currency,
                    editText = it
                )
                it.removeTextChangedListener(textWatcher)
                it.addTextChangedListener(textWatcher)
            }
            CardInputFormatter.attach(it)
        }

        viewModel.amountError.observe(viewLifecycleOwner, AmountIndexObserver(this, 1))
        viewModel.addressError.observe(viewLifecycleOwner, Observer(BalanceObserver(this)))
        viewModel.submitError.observe(viewLifecycleOwner, Observer(ErrorObserver(this)))
        // The next step's check, the quote as the amount is typed (kept in quote, its fee shown), and the quote the next
        // step asks for, which opens the confirm dialog
        viewModel.showToast.observe(viewLifecycleOwner, EventObserver<Unit> { AmountValidationLambda(this).invoke(it) })
        // Amount changes pass through debounce with 500 ms on the view's lifecycleScope before the
        // commission calculation, so the pending work is bound to the view's lifetime.
        viewModel.amount.observe(viewLifecycleOwner, FragmentCallback(debounce<BigDecimal?>(500L, viewLifecycleOwner.lifecycleScope) { CalculateCommissionReference(this).invoke(it) }, this, 4))
        viewModel.eventFlow.observe(viewLifecycleOwner, FragmentObserver(this, 12))
        viewModel.quoteResult.observe(viewLifecycleOwner, EventObserver { WithdrawQuoteResultHandler(this).invoke(it) })
    }

    // The page's views as the dispatchers look them up (ShowAmountInputHandler)
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    // The whole available balance, rounded down to the currency's smallest unit, as the max check box
    // (ObserverDispatcher 16) writes it into the amount
    fun getMaxAmount(): BigDecimal? {
        // Returns null when there is no currency or no balance. setScale with the negated
        // smallestUnitScale and DOWN truncates rather than rounds. For example, a
        // smallestUnitScale of -8 gives scale 8, so 1.123456789 becomes 1.12345678, and the result
        // never exceeds the available balance.
        val currency = viewModel.selectedCurrency.value ?: return null
        return viewModel.balanceOverview.value?.available?.setScale(-currency.smallestUnitScale, RoundingMode.DOWN)
    }

    /**
     * Uses the same truncation as getMaxAmount, then formats the result for the currency. Returns
     * null when the currency or balance is missing.
     */
    fun getFormattedAvailableBalance(): String? {
        val currency = viewModel.selectedCurrency.value ?: return null
        return viewModel.balanceOverview.value?.available?.let {
            formatAmount(
                it.setScale(-currency.smallestUnitScale, RoundingMode.DOWN),
                currency
            )
        }
    }

    /**
     * Runs three checks in order: minimum, maximum, then static commission. The first failure
     * writes its message into the field error and returns false. Each check that passes clears the
     * error, so a fully valid amount leaves none.
     */
    fun validateAmount(value: String?): Boolean {
        value ?: return false
        if (value.isEmpty()) return false

        val currency = viewModel.selectedCurrency.value

        // Any value NumberParser returns null for also ends up null here, so it is reported with
        // the minimum message.
        val amountDecimal = NumberParser.parseDecimal(value)?.takeIf {
            // With no currency the minimum is zero, so only negative amounts fail. With a
            // withdrawMin of 0.01, an input of "0.005" fails.
            it >= (currency?.withdrawMin ?: BigDecimal.ZERO)
        }
        if (amountDecimal == null) {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = getString(R.string.amount_too_low_minimum_is) +
                        ' ' + (currency?.withdrawMin?.let {
                    formatAmount(
                        it,
                        currency
                    )
                }) +
                        ' ' + currency?.symbol
            }
            return false
        } else {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = null
            }
        }

        val maxAmount = NumberParser.parseDecimal(value)?.takeIf {
            val max = currency?.withdrawMax
            // A missing or zero withdrawMax means no upper limit. With a maximum of 5, "5" passes
            // and "6" fails.
            max == null || max.signum() == 0 || it <= max
        }
        if (maxAmount == null) {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = getString(R.string.amount_too_high_maximum_is_) +
                        ' ' + (currency?.withdrawMax?.let {
                    formatAmount(
                        it,
                        currency
                    )
                }) +
                        ' ' + currency?.symbol
            }
            return false
        } else {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = null
            }
        }

        val selectedNetwork = viewModel.selectedNetwork.value
        val staticCommission = selectedNetwork?.withdrawStaticCommission

        // Non-null only when the amount does not cover the network's static commission
        val commissionDecimal = NumberParser.parseDecimal(value)?.takeIf {
            // compareTo ignores scale, so 0.50 and 0.5 count as equal. With a static commission of
            // 0.0005, an amount of 0.0004 fails and 0.0005 passes. Without a selected network or
            // commission, this check always passes.
            staticCommission != null && it.compareTo(staticCommission) < 0
        }
        if (commissionDecimal != null) {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = getString(R.string.amount_lower_than_commission)
            }
            return false
        } else {
            view?.findViewById<TextInputLayout>(R.id.amount)?.apply {
                error = null
            }
        }

        return true
    }

    @JvmField var amount: String? = null

    companion object {
        const val INITIAL_VALUE = 0
        // Read by the dispatchers that serve this screen
        const val DEFAULT_VALUE = INITIAL_VALUE
        const val DEFAULT_INDEX = INITIAL_VALUE

        /**
         * Builds, shows and wires the confirmation dialog, using the fragment's view model for the
         * binding and the title's coin name.
         */
        @JvmStatic fun showConfirmDialog(fragment: WithdrawAmountFragment) {
            val binding = DialogWithdrawConfirmBinding.inflate(fragment.layoutInflater).apply {
                setViewModel(fragment.viewModel)
            }

            val confirmationDialog = MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(
                    fragment.getString(R.string.withdraw_confirmation_dialog_title).format(
                        fragment.viewModel.selectedNetwork.value
                            ?.cryptocurrencySymbol
                            ?.getCoinName(fragment.requireContext())
                    )
                )
                .setView(binding.root)
                .setPositiveButton(R.string.confirm_info) { _, _ ->
                    // Overrided to handle dialog dismiss
                }
                .setNegativeButton(R.string.edit_info) { dialog, _ -> dialog.dismiss() }
                .showDialog()

            val textView = confirmationDialog.window?.findViewById<TextView>(R.id.alertTitle)
            // Shrinks the title to 13dp. The title view is looked up in the dialog's window, and
            // nothing changes if it is not found.
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            // The listener is replaced after showDialog because the buttons exist only once the
            // dialog is created. Replacing it bypasses AlertDialog's automatic dismiss, leaving
            // the choice to close to SaveAddressClickListener.
            confirmationDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(
                    SaveAddressClickListener(
                        binding,
                        fragment,
                        confirmationDialog
                    )
                )

            // The submit button inside the dialog body gets its own listener with the same
            // arguments as the positive button.
            binding.submitButton.setOnClickListener(SaveAddressClickListener(binding, fragment, confirmationDialog))

            // Looks for the selected address among the loaded addresses. The result is null while
            // addresses are missing or not an ApiResult.Success, or when no entry matches.
            val address =
                fragment.viewModel.addresses.value?.let {
                    if (it is ApiResult.Success) {
                        it.response.find { address ->
                            address.address == fragment.viewModel.selectedAddress.value
                        }
                    } else {
                        null
                    }
                }
            if (address != null) {
                // For an address already in the list, the details group is hidden.
                binding.detailsGroup.visibility = View.GONE
            } else {
                // The box is unchecked before the listener is attached, so this reset does not
                // trigger the listener.
                binding.maxCheckBox.isChecked = false
                binding.maxCheckBox.setOnCheckedChangeListener(
                    SaveAddressCheckListener(
                        binding
                    )
                )
                binding.addressInput.addTextChangedListener(InputErrorClearWatcher(binding))
            }
        }
    }
}
