/*
 * Shows the add-bank-account screen, where the user types an IBAN into one input. A watcher looks
 * up a bank icon from the input's prefix text plus the typed text, matched against the bankIins
 * list, and falls back to a placeholder drawable. The BankingViewModel is shared at activity
 * scope. The fragment starts its evidence and currency loads and observes accountPinStatus,
 * evidence and currencies with the view lifecycle, so those callbacks stop when the view is
 * destroyed. The latest currency value is kept in a shared box that the save button's handler
 * reads on click. isValidIban checks the full IBAN and, as a side effect, sets or clears the
 * input's error.
 */
package io.nordadex.stadroid.profile.banking.presentation

import androidx.core.content.res.ResourcesCompat
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.banking.callbacks.AddBankAccountResultHandler
import app.banking.callbacks.IbanTextWatcher
import app.market.coroutines.MarketClickHandler
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.banking.ui.DigitWatcher
import app.banking.ui.toLatinDigits
import app.dispatch.CallbackRouter
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.ui.BankIIN
import app.banking.callbacks.getCurrencyListCoroutine
import io.nordadex.stadroid.ui.findIconByIban
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import observers.ObserverDispatcher
import org.iban4j.IbanUtil
import errors.unjustifiedSilence

@AndroidEntryPoint
class AddBankAccountFragment : Hilt_AddBankAccountFragment() {
    /**
     * Must be assigned before the icon watcher can match anything; reading it earlier throws
     * UninitializedPropertyAccessException, so the watcher wraps the read in unjustifiedSilence.
     */
    lateinit var bankIins: List<BankIIN>
    lateinit var selectedCurrency: String
    /**
     * Activity-scoped, so other fragments of the same activity share this instance and its state.
     */
    val viewModel: BankingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.add_new_bank_account)
        // this.view is already set here because onCreateView has returned. The same edit text also
        // gets the icon and digit watchers below, and all of them run in the order they were
        // added.
        this.view?.findViewById<TextInputLayout>(R.id.iban_input)?.editText?.addTextChangedListener(
            IbanTextWatcher(this)
        )

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the handler never touches a dead view.
        viewModel.accountPinStatus.observe(viewLifecycleOwner, app.ui.EventObserver(AddBankAccountResultHandler(this, view)))

        view.findViewById<TextView>(R.id.card_info_warning).text = DescriptionFormatter.format(
            getString(R.string.bank_account_warning),
            requireContext(),
            ResourcesCompat.getColor(resources, R.color.warning_bullet, null),
            4
        )

        val bankNamePicker =
            view.findViewById<TextInputLayout>(R.id.iban_input).editText
        bankNamePicker?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit and recomputes the icon from the whole current text, not just
            // the changed part.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    this@AddBankAccountFragment.unjustifiedSilence {
                        val iinCode = unjustifiedSilence { bankIins }?.let { banks ->
                            findIconByIban(
                                view.findViewById<TextInputLayout>(R.id.iban_input).prefixText.toString() + it,
                                banks
                            )
                        } ?: ""
                        // getIdentifier returns 0 when no drawable has that name; that case maps
                        // to the placeholder icon below.
                        val resId = resources.getIdentifier(
                            iinCode, "drawable", requireContext().packageName
                        )
                        val imageResource =
                            if (resId == 0) null else resId
                        this.view?.findViewById<TextInputLayout>(R.id.iban_input)
                            ?.setStartIconDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    imageResource ?: R.drawable.ic_bank_place_holder,
                                    null
                                )
                            )


                    }
                }
            }
        })

        // Added after the icon watcher, so on each edit the icon lookup runs before this watcher.
        bankNamePicker?.addTextChangedListener(DigitWatcher(bankNamePicker))

        viewModel.loadUserEvidence()
        // The number argument picks which of the handler's cases runs.
        viewModel.evidence.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        // Mutable box that the currencies observer writes and the save handler reads; element
        // stays null until currencies first emits.
        val fiatSymbol = Ref.ObjectRef<String>()
        // Launched in the view model's scope, so the request is not cancelled when this fragment's
        // view is destroyed.
        viewModel.viewModelScope.launch { viewModel.getCurrencyListCoroutine() }
        viewModel.currencies.observe(viewLifecycleOwner, CallbackRouter({ it: String? ->
            fiatSymbol.element = it
        }, 15))
        viewModel.loadUserEvidence()
        // The click handler receives the box, not its current value, so it sees whatever currency
        // arrived last at click time.
        view.findViewById<MaterialButton>(R.id.button_save)
            .setOnClickListener(MarketClickHandler(this, fiatSymbol, view, 1));

    }

    override fun onBackPressed(): Boolean = viewModel.backHandler.handleBack()

    fun isValidIban(): Boolean {
        // The full IBAN is the prefix text plus the typed text with its digits passed through
        // toLatinDigits; this is the same prefix-plus-text joining the icon watcher uses.
        val iban = view?.findViewById<TextInputLayout>(R.id.iban_input)?.prefixText
            .toString() + view?.findViewById<TextInputLayout>(R.id.iban_input)?.editText?.text?.toString()?.toLatinDigits()
        // Any exception from IbanUtil.b counts as invalid and sets the field error; success clears an
        // earlier error.
        try {
            IbanUtil.validate(iban)
            view?.findViewById<TextInputLayout>(R.id.iban_input)?.error = null
            return true
        } catch (e: Exception) {
            view?.findViewById<TextInputLayout>(R.id.iban_input)?.error =
                getString(R.string.error_invalid_bank_account_number)
            return false
        }
    }

    companion object {
        const val initialIndex = 0
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.add_bank_account_fragment, container, false)
}
