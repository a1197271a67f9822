/*
 * Fetches the user and then the verification status into the view model. It then rewires
 * verificationSteps so that a change in either one resets the derived KYC state.
 */
package app.main.coroutines

import app.profile.repository.getUserVerificationStatus
import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun userInfoFetchJob(model: MainViewModel) {
    model.user.value = model.getMeUseCase.getUser()
    model.verificationStatus.value = model.getUserVerificationStatusUseCase.container.getUserVerificationStatus()

    model.verificationSteps.apply {
        // Both sources are removed first so the job can run again, because addSource rejects a
        // source that was already added with a different observer.
        removeSource(model.user)
        removeSource(model.verificationStatus)
        addSource(model.user) {
            // Each emission sets FORCE_LOAD and clears directKYCVerificationStatus. This includes
            // the current value, which is delivered once verificationSteps is active.
            model.directMutableIntLiveData.value = MainViewModel.FORCE_LOAD
            model.directKYCVerificationStatus.value = null
        }
        addSource(model.verificationStatus) {
            model.directMutableIntLiveData.value = MainViewModel.FORCE_LOAD
            model.directKYCVerificationStatus.value = null
        }
    }
}

/** The job as the main screen's login observer launches it: a suspend block on the view model's scope. */
internal class UserInfoFetchJob(private val model: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = userInfoFetchJob(model)
}
