package app.observers2

import androidx.lifecycle.MutableLiveData
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.ApiResult

/**
 * Only a successful fetch updates refreshedUser; any other result leaves its last value in place.
 */
suspend fun DashboardViewModel.loadUserLevel() {
    when (val resp = meUseCase.fetchUser()) {
        is ApiResult.Success -> {
            (refreshedUser as MutableLiveData<Any?>).value = resp.response
        }
        else -> {}
    }
}
