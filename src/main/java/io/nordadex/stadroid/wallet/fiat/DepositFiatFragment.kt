/*
 * Runs the fiat deposit screen. It takes the activity-scoped FiatSharedViewModel, starts loading
 * bank info on the IO dispatcher, and sends typed amounts through CurrencyTextWatcher into a
 * TextDebouncer that feeds DepositAmountHandler. Results come back as LiveData: depositEvent
 * either rewrites the amount field or hands a result to DepositResultObserver, requestState goes
 * to ViewStateObserver, and resumeEvent is observed again on every resume. Clicks share one
 * DepositClickListener type, told apart by action codes 0, 1 and 2, while setNextEnabled lets
 * outside code switch the next button.
 */
package io.nordadex.stadroid.wallet.fiat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import formatting.cardFormat
import helpers.CurrencyTextWatcher
import helpers.TextDebouncer
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui4.AmountFormatter
import util.loadIINListFromResource

class DepositFiatFragment : Fragment(R.layout.fragment_deposit_fiat) {
    /**
     * Holds the resource id of the string named "IRR", found by name in onViewCreated. Until then
     * it is 0.
     */
    private var IRRstringId = 0

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.deposit_toolbar_title)
        // Observers are removed before one is added, so the view lifecycle keeps a single
        // resumeEvent observer. Without this, each resume would add another ViewModelObserver and
        // every value would be handled once per resume.
        viewModel.resumeEvent.removeObservers(viewLifecycleOwner)
        viewModel.resumeEvent.observe(viewLifecycleOwner, ViewModelObserver(fragment = this))
    }

    lateinit var viewModel: FiatSharedViewModel

    lateinit var bankIINs: List<BankIIN>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity means that every fragment of this activity asking the same
        // provider gets this one instance. FiatPayInfoFragment and WithdrawFiatFragment do so as
        // well.
        viewModel = ViewModelProvider(requireActivity()).get(FiatSharedViewModel::class.java)
        // The load runs in viewModelScope, so destroying this view does not cancel it. Only
        // clearing the view model does.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadBankInfo() }
        bankIINs = loadIINListFromResource(requireContext())
        IRRstringId = resources.getIdentifier("IRR", "string", context?.packageName)
        view.findViewById<TextInputLayout>(R.id.textinput_deposit_amount).suffixText =
            "${getString(IRRstringId)} "
        val handler = DepositAmountHandler(fragment = this)
        // The debouncer runs in the view lifecycle's scope, so its pending work ends with the
        // view.
        val textDebouncer = TextDebouncer.create<String>(500L, viewLifecycleOwner.lifecycleScope, handler)
        view.findViewById<TextInputEditText>(R.id.text_deposit_amount).addTextChangedListener(
            CurrencyTextWatcher(
                view.findViewById(R.id.text_deposit_amount),
                viewModel.currency,
                DepositAmountChangeHandler(textDebouncer))
        )
        view.findViewById<TextInputEditText>(R.id.text_deposit_amount).cardFormat()
        // The same request key is registered by WithdrawFiatFragment. Passing this as the
        // lifecycle owner means results are delivered only while the fragment is at least started,
        // and the listener goes away when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "result_listener_request_key",
            this,
            ResultListener(fragment = this)
        )
        viewModel.depositEvent.observe(viewLifecycleOwner) {
            val ok = resources.getString(R.string.OK)
            // consume picks exactly one of the three consumers for the event's kind. Multi-string
            // events are ignored here.
            it.consume(
                singleConsumer = { sympa -> DepositResultObserver(
                    result = sympa,
                    fragment = this,
                    view = view,
                    ok = ok)},
                multiStringConsumer = {},
                singleStringConsumer = { amount ->
                    val decAmount = try {
                        // Any non-numeric text makes toBigDecimal throw, and the catch turns that
                        // into null. For example, "1500000" is formatted with the view model
                        // currency, while "abc" is shown as it is.
                        amount.toBigDecimal()
                    } catch (e: Throwable) {
                        null
                    }
                    val formattedAmount = if (decAmount == null) amount else {
                        AmountFormatter.format(decAmount, viewModel.currency)
                    }
                    view.findViewById<TextView>(R.id.text_deposit_amount).text = getString(R.string.IRR_amount, formattedAmount)
                }
            )
        }

        // The action code tells the shared listener which control was tapped: 0 is the view-all
        // text, 1 is next, 2 is add bank card.
        view.findViewById<TextView>(R.id.text_view_all).setOnClickListener(DepositClickListener(this, 0))
        viewModel.requestState.observe(viewLifecycleOwner, ViewStateObserver(this, view))

        view.findViewById<MaterialButton>(R.id.button_next).setOnClickListener(DepositClickListener(this, 1))
        view.findViewById<MaterialButton>(R.id.button_add_bank_card).setOnClickListener(DepositClickListener(this, 2))
    }

    /**
     * This does nothing once the view is gone. Enabling also clears any error on the amount field,
     * but disabling leaves an existing error in place.
     */
    fun setNextEnabled(enabled: Boolean) {
        view?.findViewById<MaterialButton>(R.id.button_next)?.isEnabled = enabled
        if (enabled) {
            view?.findViewById<TextInputLayout>(R.id.textinput_deposit_amount)?.error = null
        }
    }
}
