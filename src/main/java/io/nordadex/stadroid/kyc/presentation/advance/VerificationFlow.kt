package io.nordadex.stadroid.kyc.presentation.advance

import android.view.View
import app.widget.SnackbarHelper
import com.exbito.app.R

/** The advance methods the flow screen starts: the user's kycMethod code and the action to its first screen. */
enum class KYCRoutes(val method: String, val action: Int) {
    ARCore("ar", R.id.action_advanceVerificationFlowFragment_to_alphaRealityRequirementFragment),
    VideoChat("vr", R.id.action_advanceVerificationFlowFragment_to_videoRecordingRequirementFragment),
    Classic("classic", R.id.action_advanceVerificationFlowFragment_to_classicMethodRequirementFragment),
}

/** A state of VerificationViewModel.flowState: loading, an error with its title, or where the verification stands. */
sealed class SingleState {
    object Loading : SingleState()
    class Error(val title: String?, val message: String?) : SingleState() {
        fun showSnack(view: View) = SnackbarHelper.show(view, message ?: title)
    }
}

class VerificationFlowState(val next: Next) : SingleState() {
    class Next(val screen: VerificationScreen)
}

enum class VerificationScreen { Filled, Verified, Created, InProgress, RefreshNextTime, Rejected, RejectedCanRetry }
