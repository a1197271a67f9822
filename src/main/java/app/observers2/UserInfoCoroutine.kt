/*
 * Loads the user and the evidence into the model. It then registers both as sources of
 * userDetails, so publishUserDetails runs whenever either one changes. An evidence result that is
 * not ApiResult.Success is stored as null.
 */
package app.observers2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.profile.repository.getMyEvidences
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Evidence

class UserInfoCoroutine(private val model: DashboardViewModel) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(model: DashboardViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model)
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Setting value directly, rather than with postValue, requires this to run on the main
        // thread.
        model.user.value = model.getMeUseCase.getUser()
        model.evidence.value = model.getMyEvidencesUseCase.container.getMyEvidences() as? ApiResult.Success<Evidence>
        model.userDetails.addSource(model.user) { DashboardViewModel.publishUserDetails(model) }
        model.userDetails.addSource(model.evidence) { DashboardViewModel.publishUserDetails(model) }
    }
}
