package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

suspend fun ScheduleFinnotechCoroutine(
    model: VerificationViewModel,
    phoneNumber: String,
) {
    // Loading is posted before the request so observers can show progress.
    model.scheduleFinnotechResult
        .postValue(ApiResult.Loading)
    model.scheduleFinnotechResult.postValue(
        // The repository runs the call on its own IO dispatcher.
        model.settingsHolder.container.scheduleFinnotechVerification(phoneNumber)
    )
}
