/*
 * Submits the new email through the edit use case container on Dispatchers.IO and stores the
 * result for observers.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubmitEmailViewModel.SubmitEmailSubmitCoroutine(email: String) {
    val container = editUserEmailUseCase.container
    editEmailResult.value = withContext(Dispatchers.IO) { container.editUserEmail(email) }
}
