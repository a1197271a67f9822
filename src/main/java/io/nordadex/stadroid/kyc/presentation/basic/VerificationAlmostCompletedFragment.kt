package io.nordadex.stadroid.kyc.presentation.basic

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

/** The basic verification's closing dialog (KycActivity step verificationAlmostCompletedFragment); its buttons are handled by ClickDispatcher2 (16) and DispatchingClickListener (11). */
class VerificationAlmostCompletedFragment : DialogFragment() {
    val viewModel by activityViewModels<VerificationViewModel>()
}
