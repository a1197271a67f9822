package app.main.coroutines

import app.profile.repository.GetUserVerificationStatusCoroutine
import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlinx.coroutines.withContext

internal suspend fun userInfoFetchJob(model: MainViewModel) {
    model.user.value = model.getMeUseCase.getUser()
    model.verificationStatus.value = model.getUserVerificationStatusUseCase.repository.let {
        withContext(it.dispatcher, GetUserVerificationStatusCoroutine(it, null))
    }

    model.verificationSteps.apply {
        // Removing first lets this job run again, since addSource rejects a source already added
        // with a different observer.
        removeSource(model.user)
        removeSource(model.verificationStatus)
        // A change in either source forces a reload and clears the cached KYC status.
        addSource(model.user) {
            model.directMutableIntLiveData.value = MainViewModel.FORCE_LOAD
            model.directKYCVerificationStatus.value = null
        }
        addSource(model.verificationStatus) {
            model.directMutableIntLiveData.value = MainViewModel.FORCE_LOAD
            model.directKYCVerificationStatus.value = null
        }
    }
}
