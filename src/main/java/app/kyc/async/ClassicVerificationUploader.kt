package app.kyc.async

import app.kyc.verification.ClassicVerificationCoroutine
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassicVerificationUploader(private val model: NewVerificationViewModel) {
    suspend fun upload() {
        // Both files must be chosen beforehand; a missing signature or video file throws before
        // any IO work starts.
        model.userResult.value = withContext(
            Dispatchers.IO,
            ClassicVerificationCoroutine(
                model.classicVerificationUseCase.gateway.session,
                model.signatureFile!!,
                model.videoFile!!
            )
        )
    }
}
