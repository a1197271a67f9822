/*
 * Fetches the current user through scheduleEmailVerificationCodeUseCase and posts it, not wrapped
 * in an Event, to phoneVerificationResult.
 */
package app.authentication.register

import io.nordadex.stadroid.authentication.register.RegisterViewModel

internal suspend fun RegisterViewModel.scheduleEmailVerificationCoroutine() {
    phoneVerificationResult.postValue(scheduleEmailVerificationCodeUseCase.fetchCurrentUser())
}
