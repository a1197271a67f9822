package app.kyc.async

import app.profile.repository.ScheduleFinnotechVerificationCall
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext

suspend fun ScheduleFinnotechCoroutine(
    model: VerificationViewModel,
    phoneNumber: String,
) {
    // Loading is posted before the request so observers can show progress.
    model.scheduleFinnotechResult
        .postValue(ApiResult.Loading)
    model.scheduleFinnotechResult.postValue(
        model.settingsHolder.container.let { container ->
            withContext(container.dispatcher) {
                ScheduleFinnotechVerificationCall(
                    container, phoneNumber,
                )
            }
        }
    )
}
