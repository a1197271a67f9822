/*
 * Waits three seconds, then advances the selfie fragment's view model to the next step.
 */
package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import kotlinx.coroutines.delay

suspend fun SelfieSuccessCoroutine(uploadSelfieFragment: UploadSelfieFragment) {
    delay(3000)
    uploadSelfieFragment.viewModel.goToNextStep()
}
