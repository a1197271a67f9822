/*
 * Marks the user-update state as Loading, then replaces it with the fetched user result.
 */
package app.profile.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.presentation.ProfileViewModel

suspend fun ProfileViewModel.ProfileGetMeCoroutine(){
    userUpdateLiveData.value = ApiResult.Loading
    userUpdateLiveData.value = meUseCase.fetchUser()
}
