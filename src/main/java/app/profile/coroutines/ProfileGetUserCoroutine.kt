/*
 * Sets the user state to Loading, then to the result of fetching the user.
 */
package app.profile.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.presentation.ProfileViewModel

suspend fun ProfileViewModel.ProfileGetUserCoroutine(){
    userLiveData.value = ApiResult.Loading
    userLiveData.value = meUseCase.fetchUser()
}
