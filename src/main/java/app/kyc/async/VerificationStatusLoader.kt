/*
 * Refreshes the user's verification status and reports loading, then the result, through the view
 * model's progress holder.
 */
package app.kyc.async

import app.profile.repository.refreshUserVerificationStatus
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext

class VerificationStatusLoader(private val model: VerificationViewModel) {
    suspend fun load() {
        // Both updates use postValue, which may be called from any thread the coroutine runs on.
        model.progress.postValue(ApiResult.Loading)
        val container = model.addressHolder.container
        // Runs on the repository's own dispatcher rather than a fixed one
        model.progress.postValue(
            withContext(container.ioDispatcher) { container.refreshUserVerificationStatus() }
        )
    }
}
