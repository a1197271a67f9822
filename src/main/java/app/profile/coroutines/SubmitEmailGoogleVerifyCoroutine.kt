/*
 * Runs the Google email verification with the given token on Dispatchers.IO and stores its result
 * for observers.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitEmailViewModel.SubmitEmailGoogleVerifyCoroutine(googleToken: String) {
    googleVerifyResult.value = withContext(Dispatchers.IO) { verifyEmailWithGoogleUseCase(googleToken) }
}
