/*
 * Shows the company bank account step of the legal-entity KYC flow, bound to the LegalKycViewModel
 * shared with the host activity. onCreateView must run first, because it sets the lateinit binding
 * that onViewCreated then uses to wire the submit button and the code input's completion callback.
 */
package io.nordadex.stadroid.kyc.legalentitie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.kyc.companyinfo.EnableBankAccountButtonLambda
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LegalKycBinding3
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import app.liveness.DispatchingClickListener

@AndroidEntryPoint
class CompanyBankAccountStep : Hilt_CompanyBankAccountStep() {
    lateinit var viewBinding: LegalKycBinding3

    val viewModel: LegalKycViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LegalKycBinding3.inflate(layoutInflater)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners are attached once for each new view. The cast just below has no check, so
        // the layout must supply an OtpTextInputEditText or this throws ClassCastException.
        viewBinding.submitButton.setOnClickListener(DispatchingClickListener(this, 6))
        (viewBinding.inputLayout.editText as OtpTextInputEditText).addOnCompleteListener(
            { EnableBankAccountButtonLambda(this).invoke(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val INITIAL_INDEX = 0
    }
}
