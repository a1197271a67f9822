package io.nordadex.stadroid.kyc.presentation.basic

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

/** The basic verification's first step (KycActivity step verificationOnboardingFragment); its start button is ClickDispatcher3 (11), which sets the view model's onBehalfOnClick. */
class VerificationOnboardingFragment : Fragment() {
    val viewModel = activityViewModels<VerificationViewModel>()
}
