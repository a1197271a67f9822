/*
 * Fetches the current user through meUseCase and, only on ApiResult.Success, writes the response
 * into refreshedUser; any other result changes nothing. GetUserLevelCoroutine exposes that load as
 * a suspend function of a scope, ignoring both the scope and the continuation.
 */
package app.observers2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult

suspend fun DashboardViewModel.loadUserLevel() {
    when (val resp = meUseCase.fetchUser()) {
        is ApiResult.Success -> {
            (refreshedUser as MutableLiveData<Any?>).value = resp.response
        }
        else -> {}
    }
}

/** The load as DashboardObserver (case 0) launches it on the view model's scope. */
class GetUserLevelCoroutine(private val model: DashboardViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.loadUserLevel()
}
