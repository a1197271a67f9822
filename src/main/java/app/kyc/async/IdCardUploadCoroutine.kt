/*
 * After a three-second wait, either uploads the ID card image as a multipart request, sending the
 * current token in the Authorization header and passing upload updates to UploadIdCardObserver,
 * or, when the fragment's isInitialized is false, moves the view model to the next step.
 */
package app.kyc.async

import app.di3.AppUrls
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import textutil.toLatinDigits

/** Starts the upload in the fragment's lifecycle scope (for Java callers). */
fun launchIdCardUpload(fragment: UploadIdCardFragment) = fragment.lifecycleScope.launch { IdCardUploadCoroutine(fragment) }

suspend fun IdCardUploadCoroutine(uploadIdCardFragment: UploadIdCardFragment) {
    // When started by launchIdCardUpload, this runs in the fragment's lifecycleScope, so the wait
    // is cancelled if the fragment is destroyed.
    delay(3000)
    if (uploadIdCardFragment.isInitialized) {
        val multipartUploadRequest = MultipartUploadRequest(
            uploadIdCardFragment.requireContext(),
            toLatinDigits(AppUrls.evidenceIrVerificationUrl)
        ).setMethod("SUBMIT")
        multipartUploadRequest.addHeader(
            "Authorization",
            uploadIdCardFragment.viewModel.tokenStore.currentToken() ?: ""
        )
        multipartUploadRequest.addFileToUpload(
            uploadIdCardFragment.imagePath,
            "nationalIdentity"
        )
            .subscribe(
                uploadIdCardFragment.requireContext(),
                uploadIdCardFragment.viewLifecycleOwner,
                UploadIdCardObserver(uploadIdCardFragment)
            )
        // Returning here keeps goToNextStep from running on the upload path.
        return
    }
    uploadIdCardFragment.viewModel.goToNextStep()
}
