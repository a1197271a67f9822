/*
 * Runs the fiat withdrawal screen, set up much like the deposit screen. It uses the
 * activity-scoped FiatSharedViewModel, loads bank info on the IO dispatcher, reads the IIN list,
 * and shows an IRR wallet balance with a visibility toggle. Typed amounts go through
 * CurrencyTextWatcher and a TextDebouncer into WithdrawAmountHandler. Both requestState and
 * resumeEvent are handled by WithdrawClickObserver, with action codes 0 and 1. withdrawEvent goes
 * to ViewStateObserver, balance is rendered directly, and withdrawLimit goes to
 * WithdrawLimitObserver. Taps are handled by WithdrawClickListener (codes 0 to 2),
 * WithdrawNextClickListener and WithdrawCheckedListener for the select-maximum box.
 */
package io.nordadex.stadroid.wallet.fiat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import extensions.setIcon
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import helpers.CurrencyTextWatcher
import helpers.TextDebouncer
import helpers.setupBalanceVisibility
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.AmountFormatter
import util.currencyIcon
import util.loadIINListFromResource

class WithdrawFiatFragment : Fragment(R.layout.fragment_withdraw_fiat) {
    /**
     * Holds the resource id of the string named "IRR", looked up by name in onViewCreated. Until
     * then it is 0.
     */
    private var IRRstringId = 0

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.withdraw_toolbar_title)
        // Observers are cleared before one is added, so repeated resumes keep a single
        // WithdrawClickObserver on resumeEvent, not one per resume.
        viewModel.resumeEvent.removeObservers(viewLifecycleOwner)
        viewModel.resumeEvent.observe(viewLifecycleOwner, WithdrawClickObserver(fragment = this, actionType = 1))
    }

    lateinit var viewModel: FiatSharedViewModel

    lateinit var bankIINs: List<BankIIN>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope means this is the same instance that FiatPayInfoFragment reads, along
        // with balance and withdrawLimit.
        viewModel = ViewModelProvider(requireActivity()).get(FiatSharedViewModel::class.java)
        // Runs in viewModelScope, so leaving this view does not cancel the load.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadBankInfo() }
        bankIINs = loadIINListFromResource(requireContext())
        IRRstringId = resources.getIdentifier("IRR", "string", context?.packageName)
        view.findViewById<TextInputLayout>(R.id.textinput_withdraw_amount).suffixText =
            "${getString(IRRstringId)} "
        view.findViewById<AppCompatTextView>(R.id.text_wallet_details_symbol).text = "IRR"
        view.findViewById<AppCompatImageView>(R.id.icon_withdraw_symbol).setIcon(currencyIcon("IRR"))
        // The same toggle view gets WithdrawClickListener with code 1 further down.
        setupBalanceVisibility(
            this,
            view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount),
            view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle)
        )

        val handler = WithdrawAmountHandler(fragment = this)
        // Pending debounced work is tied to the view lifecycle's scope.
        val textDebouncer = TextDebouncer.create<String>(500L, viewLifecycleOwner.lifecycleScope, handler)
        view.findViewById<TextInputEditText>(R.id.text_withdraw_amount).addTextChangedListener(
            CurrencyTextWatcher(
                view.findViewById(R.id.text_withdraw_amount),
                viewModel.currency,
                WithdrawAmountChangeHandler(view, textDebouncer))
        )

        // Registers under the same key as DepositFiatFragment, with this fragment as the lifecycle
        // owner.
        parentFragmentManager.setFragmentResultListener(
            "result_listener_request_key",
            this,
            ResultListener(fragment = this)
        )
        viewModel.requestState.observe(viewLifecycleOwner, WithdrawClickObserver(fragment = this, actionType = 0))

        viewModel.withdrawEvent.observe(viewLifecycleOwner, ViewStateObserver(view, this))

        view.findViewById<TextView>(R.id.text_view_all).setOnClickListener(WithdrawClickListener(this, 2))

        // The type check accepts only a BigDecimal. A null or any other value clears the text. For
        // example, a balance of 2500000 shows as the formatted number followed by " IRR".
        viewModel.balance.observe(viewLifecycleOwner, Observer { value ->
            view.findViewById<AppCompatTextView>(R.id.text_wallet_total_amount).text =
                if (value != null && value is BigDecimal) {
                    "${AmountFormatter.format(value, viewModel.currency)} IRR"
                } else ""
        })
        // WithdrawLimitObserver is a shared object, passed without creating an instance.
        viewModel.withdrawLimit.observe(viewLifecycleOwner, WithdrawLimitObserver)

        view.findViewById<AppCompatImageView>(R.id.show_balance_value_toggle).setOnClickListener(
            WithdrawClickListener(fragment = this, actionType = 1))

        view.findViewById<MaterialButton>(R.id.button_next).setOnClickListener(WithdrawNextClickListener(this, view))
        // The checkbox listener is given the whole view, so it can reach the amount field and
        // other controls itself.
        view.findViewById<AppCompatCheckBox>(R.id.check_select_maximum).setOnCheckedChangeListener(WithdrawCheckedListener(view))
        view.findViewById<MaterialButton>(R.id.button_add_bank_account).setOnClickListener(WithdrawClickListener(fragment = this, actionType = 0))
    }

    /**
     * This does nothing once the view is destroyed. Enabling clears the amount field's error, but
     * disabling leaves any error shown.
     */
    fun setNextEnabled(enabled: Boolean) {
        view?.findViewById<MaterialButton>(R.id.button_next)?.isEnabled = enabled
        if (enabled) {
            view?.findViewById<TextInputLayout>(R.id.textinput_withdraw_amount)?.error = null
        }
    }
}
