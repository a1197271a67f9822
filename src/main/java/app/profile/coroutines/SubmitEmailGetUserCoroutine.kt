/*
 * Stores the fetched user result as the Google user result.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel

suspend fun SubmitEmailViewModel.SubmitEmailGetUserCoroutine(){
    googleUserResult.value = meUseCase.fetchUser()

}
