/*
 * Collects and checks the bank card number on the second onboarding step, sharing the
 * activity-scoped VerificationViewModel with the first step. onViewCreated loads the bank list
 * into the view model, then attaches watchers to the card field. On each edit, PanLookupAction
 * resolves the text against that list and posts any match to panResult, which PanStepObserver
 * renders, while validatePanInput sets or clears the field error. The bank list is assigned before
 * any watcher exists, so lookups triggered by typing always see it.
 */
package io.nordadex.stadroid.verification

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton

import bankcard.CardInputFormatter

import errors.unjustifiedSilence

import observers.ViewModelObserver

import text.TextSpanHelper

import verify.BanksProvider
import verify.NextStepClickListener
import verify.PanStepObserver
import verify.PanTextWatcher
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.widget.TextInputLayout

class OnboardingFinnotech2Fragment : Fragment() {
    lateinit var viewModel: VerificationViewModel

    var banks: List<BankIIN>? = null

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_onboarding_finnotech_step2,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())
            .get(VerificationViewModel::class.java)
        // Must run before the watchers below are attached; PanLookupAction does nothing while
        // viewModel.banks is null.
        viewModel.banks = unjustifiedSilence(BanksProvider)
        this.view?.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.pan_input)
            ?.editText?.apply {
                addTextChangedListener(PanTextWatcher(this@OnboardingFinnotech2Fragment))
            }
        // panResult receives the values posted by PanLookupAction, and this observer is tied to
        // the view lifecycle.
        viewModel.panResult.observe(viewLifecycleOwner, PanStepObserver(this, 1))
        view.findViewById<TextView>(R.id.card_info_warning)
            .setText(TextSpanHelper.colorize(
                getString(R.string.finnotech_bank_card_warning),
                ResourcesCompat.getColor(resources, R.color.colorAccent, null),
                0,
                2
            ))

        view.findViewById<TextInputLayout>(R.id.pan_input).editText
            ?.apply {
                addTextChangedListener(
                    object : TextWatcher {
                        // Only the after-change callback does work; s is the whole current text,
                        // so each edit re-resolves the bank and re-validates the full number, not
                        // just the changed part.
                        override fun afterTextChanged(s: Editable?) {
                            s?.let {
                                this@OnboardingFinnotech2Fragment.unjustifiedSilence(
                                    PanLookupAction(it)
                                )
                                validatePanInput(s.toString())
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    }
                )
        }
        view.findViewById<TextInputLayout>(R.id.pan_input).editText
            ?.apply {
                CardInputFormatter.attach(this)
            }

        view.findViewById<MaterialButton>(R.id.next_step)
            .setOnClickListener(NextStepClickListener(this, view))

        viewModel.isAuthorized.observe(viewLifecycleOwner, ViewModelObserver(this, view))
        viewModel.finnotechError.observe(viewLifecycleOwner, PanStepObserver(this, 0))
    }

    /**
     * Returns true for anything under 16 characters, so a partly typed number is never flagged and
     * any earlier error is cleared; from 16 characters on, CardInputFormatter.isValid decides.
     * Example: "6037" has length 4, so the result is true and the error is removed, while a
     * 16-character string that fails isValid sets the error and returns false. Length counts every
     * character of the string as passed, separators included.
     */
    fun validatePanInput(panInput: String?): Boolean {
        // Null or empty input counts as valid and leaves the current error untouched.
        if (panInput.isNullOrEmpty()) return true
        return if (panInput.length < 16 || CardInputFormatter.isValid(panInput)) {
            view?.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout?>(R.id.pan_input)?.apply {
                error = null
            }
            true
        } else {
            view?.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.pan_input)?.apply {
                error = getString(R.string.error_invalid_bank_card_number)
            }
            false
        }

    }
}
