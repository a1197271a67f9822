/*
 * Fetches the current user and posts it to userLiveData only when the result is a success.
 */
package app.support2

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.support.SupportViewModel

suspend fun SupportViewModel.loadUser() {
    (meUseCase.container.fetchMe() as? ApiResult.Success<*>)?.let { userLiveData.value = it.response as io.nordadex.stadroid.profile.data.model.User? }
}
