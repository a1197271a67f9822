/*
 * Shows the form for adding a bank account by IBAN. The IBAN field gets an IbanTextWatcher built
 * with this fragment, the card input formatter, and an inline watcher that changes the field's
 * start icon to the bank matched from the prefixed IBAN. ibanBanks updates go to an
 * IbanBankObserver that also holds this fragment. The holder name and fiat symbol are copied into
 * Ref.ObjectRef holders as they are observed, and those holders go to
 * SaveBankAccountClickListener, so a save click reads whatever values were last delivered.
 */
package io.nordadex.stadroid.profile.banking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import listeners.SaveBankAccountClickListener
import helpers.BankNameResolver
import helpers.styleAsBulletList
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlin.jvm.internal.Ref
import catalog.CryptocurrencyCatalog
import errors.unjustifiedSilence
import banking.BankingViewModel
import banking.CardInputFormatter
import banking.IbanBankObserver
import banking.IbanTextWatcher

class AddBankAccountFragment : BaseSettingFragment() {

    lateinit var viewModel: BankingViewModel
    /**
     * Assigned outside this method and read only through unjustifiedSilence; a null result there
     * leads to the placeholder icon.
     */
    lateinit var bankList: List<BankIIN>

    /**
     * Whether a trusted client is required follows the session manager's isTrustedClient flag, not
     * a fixed value for this screen.
     */
    override fun requiresTrustedClient() = sessionManager.isTrustedClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.add_bank_account_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so the observers and
        // listeners below share one instance that outlives configuration changes.
        viewModel = ViewModelProvider(this).get(BankingViewModel::class.java)

        requireActivity().title = getString(R.string.add_new_bank_account)

        view?.findViewById<TextInputLayout>(R.id.iban_input)?.editText?.addTextChangedListener(
            IbanTextWatcher(
                this
            )
        )

        // viewLifecycleOwner stops delivery when the view is destroyed, even if the fragment
        // itself is kept.
        viewModel.ibanBanks.observe(viewLifecycleOwner, Observer(IbanBankObserver(this)))

        view.findViewById<TextView>(R.id.card_info_warning).text =
            getString(R.string.bank_account_warning).styleAsBulletList(
                ResourcesCompat.getColor(
                    resources, R.color.warning_bullet, null
                )
            )

        view.findViewById<TextInputLayout>(R.id.iban_input).editText?.addTextChangedListener(
            object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit, so the icon is recalculated on each keystroke rather than
                // only for a complete IBAN.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null)
                        this@AddBankAccountFragment.unjustifiedSilence {
                            val bank = unjustifiedSilence { bankList }
                            // The bank is looked up by the full IBAN including the prefix shown in the field
                            var bankCode = bank?.let {
                                BankNameResolver.findBankIconByIban("${view.findViewById<TextInputLayout>(R.id.iban_input).prefixText}$s", it)
                            }
                                ?: ""

                            // getIdentifier returns 0 when no drawable has that name, so an empty
                            // bankCode or an unmatched bank gives ic_bank_place_holder. For
                            // example, bankCode "" leads to 0 and then to the placeholder.
                            var iconId = resources.getIdentifier(
                                bankCode,
                                "drawable",
                                requireContext().packageName
                            ).let { if (it == 0) R.drawable.ic_bank_place_holder else it }
                            this.view?.findViewById<TextInputLayout>(R.id.iban_input)?.setStartIconDrawable(
                                resources.getDrawable(
                                    iconId, null
                                )
                            )
                        }
                }
            })

        view.findViewById<TextInputLayout>(R.id.iban_input).editText?.let { editText ->
            CardInputFormatter.applyTo(
                editText
            )
        }

        // The holder gives the observer and the save listener one shared mutable slot; element
        // stays null until holderName first emits, so a save before that sees null.
        val owner = Ref.ObjectRef<String>()
        viewModel.holderName.observe(viewLifecycleOwner, Observer<String> { owner.element = it })
        viewModel.refresh()

        // Filled the same way from the catalog's fiat symbol LiveData, which is independent of the
        // view model.
        val fiatSymbol = Ref.ObjectRef<String>()
        CryptocurrencyCatalog.fiatSymbol()
            .observe(viewLifecycleOwner, Observer<String> { fiatSymbol.element = it })
        viewModel.refresh()

        // The listener receives the holders rather than their current values, so it reads the
        // latest observed name and symbol when clicked.
        view.findViewById<MaterialButton>(R.id.save).setOnClickListener(
            SaveBankAccountClickListener(
                this, owner, fiatSymbol, view
            )
        )
    }

    companion object

}
