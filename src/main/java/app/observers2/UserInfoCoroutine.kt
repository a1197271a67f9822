package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

class UserInfoCoroutine(private val model: DashboardViewModel) {
    suspend operator fun invoke() {
        // These use setValue, so this must run on the main thread.
        model.userDetails.value = model.getMeUseCase.invoke()
        model.evidence.value = model.userSettings()
        model.user.addSource(model.userDetails) { model.publishUserDetails() }
        model.user.addSource(model.evidence) { model.publishUserDetails() }
    }
}
