/*
 * Fetches the change log for the given version and emits Loading, then the fetch result, on
 * configEvents, so collectors see progress before the outcome.
 */
package app.main.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.main.presentation.MainViewModel
import app.profile.repository.getChangeLog

class UpdateChangeLogContinuation(
    private val viewModel: MainViewModel,
    private val version: String
) {

    suspend operator fun invoke() {
        viewModel.configEvents.emit(ApiResult.Loading)
        viewModel.configEvents.emit(viewModel.getChangeLogUseCase.services.getChangeLog(version))
    }

}
