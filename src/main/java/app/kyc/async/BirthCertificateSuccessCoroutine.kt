package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Starts it in the fragment's lifecycle scope (for the Java upload observer). */
fun launchBirthCertificateSuccess(fragment: UploadBirthCertificateFragment) = fragment.lifecycleScope.launch { BirthCertificateSuccessCoroutine(fragment) }

suspend fun BirthCertificateSuccessCoroutine(uploadBirthCertificateFragment: UploadBirthCertificateFragment) {
    // Waits three seconds; cancelling the calling scope skips goToNextStep.
    delay(3000)
    uploadBirthCertificateFragment.viewModel.goToNextStep()
}
