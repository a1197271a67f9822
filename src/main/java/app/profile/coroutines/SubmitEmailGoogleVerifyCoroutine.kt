package app.profile.coroutines

import app.profile.repository.VerifyEmailWithGoogleCoroutine
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitEmailViewModel.SubmitEmailGoogleVerifyCoroutine(googleToken: String) {
    val repository = googleVerificationUseCase.repository
    // The token goes to the call on IO; the result is assigned after resuming on the caller's
    // context.
    googleVerifyLiveData.value = withContext(Dispatchers.IO) { app.profile.repository.VerifyEmailWithGoogleCoroutine(googleToken) }
}
