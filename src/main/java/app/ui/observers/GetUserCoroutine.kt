package app.ui.observers

import io.nordadex.stadroid.authentication.login.LoginViewModel
import io.nordadex.stadroid.data.ApiResult

class GetUserCoroutine(
    private val viewModel: LoginViewModel
) {

    suspend fun run() {

        // Loading is set first and then replaced by the fetched user result.
        viewModel.meResult.value = (ApiResult.Loading)
        viewModel.meResult.value = (viewModel.meUseCase.fetchUser())
    }
}
