/*
 * Posts the result of the scheduling use case's fetchCurrentUser call as the send-code result.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel

suspend fun SubmitEmailViewModel.SubmitEmailVerificationCoroutine() {

    sendCodeResult.postValue(scheduleEmailVerificationCodeUseCase.fetchCurrentUser())

}
