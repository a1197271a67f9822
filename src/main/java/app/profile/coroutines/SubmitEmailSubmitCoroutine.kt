package app.profile.coroutines

import app.profile.repository.EditUserEmailCall
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitEmailViewModel.SubmitEmailSubmitCoroutine(email: String) {
    val container = walletHolder.container
    // The call runs on IO, then resumes on the caller's context to assign value there.
    submitEmailLiveData.value = withContext(Dispatchers.IO) { app.profile.repository.EditUserEmailCall(email) }
}
