package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

/**
 * Emits Loading, then the result of scheduling the email code, in that order.
 */
suspend fun ScheduleEmailVerificationCoroutine(model: VerificationViewModel) {
    model.scheduleEmailFlow.emit(ApiResult.Loading)
    model.scheduleEmailFlow.emit(model.currentUserLoader.container.scheduleEmailVerificationCode(null))
}
