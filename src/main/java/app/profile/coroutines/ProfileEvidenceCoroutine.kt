package app.profile.coroutines

import app.profile.repository.GetMyEvidencesCoroutine
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.ProfileEvidenceCoroutine(){
    // Set synchronously, so this needs the main thread; it stays Loading when no session is logged
    // in.
    evidencesLiveData.value = ApiResult.Loading
    // Evidences are only fetched for a logged-in session
    if (sessionManager.isLoggedIn()) {
        val container = getMyEvidencesUseCase.container
        evidencesLiveData.postValue(withContext(container.dispatcher) { app.profile.repository.GetMyEvidencesCoroutine() })
    }



}
