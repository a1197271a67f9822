package app.observers2

import app.profile.repository.getMyEvidences
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Evidence

class UserInfoCoroutine(private val model: DashboardViewModel) {
    suspend operator fun invoke() {
        // These use setValue, so this must run on the main thread.
        model.user.value = model.getMeUseCase.getUser()
        model.evidence.value = model.getMyEvidencesUseCase.container.getMyEvidences() as? ApiResult.Success<Evidence>
        model.userDetails.addSource(model.user) { DashboardViewModel.publishUserDetails(model) }
        model.userDetails.addSource(model.evidence) { DashboardViewModel.publishUserDetails(model) }
    }
}
