/*
 * Collects the company's registration number and economic code for legal-entity KYC, writing them
 * through data binding into the activity-scoped LegalKycViewModel. Once the view exists, it wires
 * the continue button. It also merges two flows derived from those fields into one LiveData that
 * is observed for the view's lifetime, so the step reacts whenever either field changes.
 */
package io.nordadex.stadroid.kyc.legalentitie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import app.ui.click.ClickDispatcher2
import com.exbito.app.R
import app.kyc.companyinfo.CompanyCommonInfoNotEmptyFlow
import app.kyc.companyinfo.CompanyEconomicCodeNotEmptyFlow
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LegalKycBinding
import app.observers2.DispatchingObserver
import app.util.AppHelpers

@AndroidEntryPoint
class CompanyCommonInfoStep : Hilt_CompanyCommonInfoStep() {
    internal lateinit var viewBinding: LegalKycBinding

    val viewModel: LegalKycViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LegalKycBinding.inflate(layoutInflater)
        viewBinding.viewModel = viewModel
        // Using the view lifecycle rather than the fragment's lifecycle means binding observers
        // stop when the view is destroyed, even if the fragment instance is kept on the back
        // stack.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.continueButton.setOnClickListener(ClickDispatcher2(this, 7))
        viewBinding.companyIdLayout.helperText =
            getString(R.string.finnotech_mobile_phone_sample)

        // asLiveData collects each flow only while the merged LiveData has an active observer.
        AppHelpers.mergeLiveData(
            CompanyCommonInfoNotEmptyFlow(viewModel.registrationNumber).asLiveData(),
            CompanyEconomicCodeNotEmptyFlow(viewModel.economicCode).asLiveData(),
        ).observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 2)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        const val INITIAL_INDEX = 0
    }
}
