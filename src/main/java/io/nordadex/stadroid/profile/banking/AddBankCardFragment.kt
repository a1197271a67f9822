/*
 * Shows the form for adding a bank card by its card number. The card field gets a PanTextWatcher
 * built with this fragment, the card input formatter, and an inline watcher that updates the start
 * icon from the matched bank and then runs validatePan on every edit. cardBanks updates go to a
 * PanBankObserver holding this fragment. The holder name is copied into a Ref.ObjectRef as it is
 * observed and passed with the view to SaveBankCardClickListener.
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
import listeners.SaveBankCardClickListener
import helpers.BankNameResolver
import helpers.styleAsBulletList
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlin.jvm.internal.Ref
import errors.unjustifiedSilence
import banking.BankingViewModel
import banking.CardInputFormatter
import banking.PanBankObserver
import banking.PanTextWatcher

class AddBankCardFragment : BaseSettingFragment() {

    lateinit var viewModel: BankingViewModel
    /**
     * Read only through unjustifiedSilence; when that yields null the card field shows the
     * placeholder icon.
     */
    lateinit var bankList: List<BankIIN>

    override fun requiresTrustedClient() = sessionManager.isTrustedClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.add_bank_card_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(BankingViewModel::class.java)

        requireActivity().title = getString(R.string.add_new_bank_card_title)

        view?.findViewById<TextInputLayout>(R.id.pan_input)?.editText?.addTextChangedListener(
            PanTextWatcher(
                this
            )
        )

        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.cardBanks.observe(viewLifecycleOwner, Observer(PanBankObserver(this)))


        view.findViewById<TextView>(R.id.card_info_warning).text =
            getString(R.string.finnotech_bank_card_warning).styleAsBulletList(
                ResourcesCompat.getColor(
                    resources, R.color.warning_bullet, null
                )
            )


        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    this@AddBankCardFragment.unjustifiedSilence {
                        val bank = unjustifiedSilence { bankList }
                        // The bank is matched from the raw field text, with no prefix added.
                        var bankCode = bank?.let { BankNameResolver.findBankIconByPan(s.toString(), it) }
                            ?: ""

                        // An empty or unknown bankCode makes getIdentifier return 0, which is
                        // replaced by ic_bank_place_holder.
                        var iconId = resources.getIdentifier(
                            bankCode,
                            "drawable",
                            requireContext().packageName
                        ).let { if (it == 0) R.drawable.ic_bank_place_holder else it }
                        this.view?.findViewById<TextInputLayout>(R.id.pan_input)?.setStartIconDrawable(
                            resources.getDrawable(
                                iconId, null
                            )
                        )
                    }

                    // Validation runs after the icon update on every non-null edit, so the error
                    // state follows the text as it is typed.
                    validatePan(s.toString())
                }
            }

        })

        // Stays null until holderName emits; the save listener reads it at click time.
        val cardHolder = Ref.ObjectRef<String>()

        viewModel.holderName.observe(viewLifecycleOwner,
            Observer<String> { cardHolder.element = it })

        viewModel.refresh()

        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.let { editText ->
            CardInputFormatter.applyTo(
                editText
            )
        }

        // The listener receives the view and the holder, not a copied name, so a later holderName
        // value is still used.
        view.findViewById<MaterialButton>(R.id.save)
            .setOnClickListener(SaveBankCardClickListener(this, view, cardHolder))
    }

    companion object


    /**
     * Null or empty input counts as valid and leaves any existing error in place.
     */
    fun validatePan(pan: String?): Boolean {
        if (pan.isNullOrEmpty())
            return true

        // Only a complete card number is checked
        if (pan.length < 16 || CardInputFormatter.isValidCardNumber(pan)) {

            // Text shorter than 16 characters or a valid number clears the error; for example,
            // "1234" has length 4, so the error is cleared and the method returns true.
            view?.findViewById<TextInputLayout>(R.id.pan_input)?.error = null
        } else {
            // Only text of 16 or more characters that fails isValidCardNumber sets the error.
            view?.findViewById<TextInputLayout>(R.id.pan_input)?.error =
                getString(R.string.error_invalid_bank_card_number)
            // False is returned only in this branch; every other path returns true.
            return false
        }

        return true
    }

}
