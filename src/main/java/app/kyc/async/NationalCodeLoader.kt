/*
 * Fetches the national code on the IO dispatcher and stores it in the view model, after a loading
 * state.
 */
package app.kyc.async

import app.profile.repository.getNationalCodeCoroutine
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NationalCodeLoader(private val model: VerificationViewModel) {
    suspend fun load() {
        // Set before switching threads, so it shows while the fetch runs.
        model.nationalCodeResult.value = ApiResult.Loading
        model.nationalCodeResult.value = withContext(Dispatchers.IO) {
            model.kycHolder.container.getNationalCodeCoroutine()
        }
    }
}
