package app.kyc.async

import app.kyc.verification.ClassicVerificationCoroutine
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassicVerificationUploader(private val model: NewVerificationViewModel) {
    suspend fun upload() {
        // Both files must be chosen beforehand (the national card in addressFile, the selfie in
        // videoFile); a missing one throws before any IO work starts.
        val nationalCard = model.addressFile!!
        val selfie = model.videoFile!!
        model.userResult.value = withContext(Dispatchers.IO) {
            ClassicVerificationCoroutine(model.classicVerificationUseCase.gateway.sessionStore, nationalCard, selfie)()
        }
    }
}
