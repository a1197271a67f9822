package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import kotlinx.coroutines.delay

suspend fun BirthCertificateSuccessCoroutine(uploadBirthCertificateFragment: UploadBirthCertificateFragment) {
    // Waits three seconds; cancelling the calling scope skips goToNextStep.
    delay(3000)
    uploadBirthCertificateFragment.viewModel.goToNextStep()
}
