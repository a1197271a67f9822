/*
 * Submits the AR identity check: takes the ID front, ID back and selfie files and a text value
 * from the view model, runs the verification on Dispatchers.IO and writes its result into
 * profileResult.
 */
package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kotlinx.coroutines.withContext

suspend fun ArVerificationCoroutine(newVerificationViewModel: NewVerificationViewModel) {
    val profileResult = newVerificationViewModel.profileResult
    val arVerificationUseCase = newVerificationViewModel.arVerificationUseCase
    // serialNumber is used when set; otherwise firstText is used.
    val firstText = newVerificationViewModel.serialNumber ?: newVerificationViewModel.firstText
    // These !! checks throw before any background work starts if an image file was never set.
    val idFrontFile = newVerificationViewModel.idFrontFile!!
    val idBackFile = newVerificationViewModel.idBackFile!!
    val selfieFile = newVerificationViewModel.selfieFile!!
    val session = arVerificationUseCase.api.sessionStore
    profileResult.value = withContext(kotlinx.coroutines.Dispatchers.IO) {
        app.kyc.verification.ArVerificationCoroutine(session, idFrontFile, idBackFile, selfieFile, firstText)()
    }
}
