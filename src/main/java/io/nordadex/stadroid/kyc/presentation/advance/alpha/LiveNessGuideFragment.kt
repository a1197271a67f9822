package io.nordadex.stadroid.kyc.presentation.advance.alpha

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel

/** The AR method's guide before the liveness camera: ClickHandler (6) opens LiveNessActivity with the card serial, FragmentEventObserver (4) moves on once the user's state is 5. */
class LiveNessGuideFragment : Fragment() {
    private val viewModel: Lazy<NewVerificationViewModel> = hiltNavGraphViewModels(R.id.real_kyc)
    fun getViewModel() = viewModel
}
