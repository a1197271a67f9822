package app.main.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.main.presentation.MainViewModel

class FetchUserContinuation(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Collectors always receive Loading before this call's fetch result.
        viewModel.refreshEvents.emit(ApiResult.Loading)
        viewModel.refreshEvents.emit(viewModel.meUseCase.fetchUser())
    }
}
