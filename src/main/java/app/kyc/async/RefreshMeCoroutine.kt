package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

/**
 * Reloads the user through the model's loader without emitting a loading state.
 */
suspend fun RefreshMeCoroutine(model: VerificationViewModel) {
    model.userLoader.loadUser()
}
