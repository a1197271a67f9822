/*
 * Asks the view model's remote-config fetcher to load configuration and returns once that fetch
 * call completes.
 */
package app.main.coroutines

import io.nordadex.stadroid.main.presentation.MainViewModel

class FetchConfigContinuation(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.fetchConfigUseCase.fetchRemoteConfig.fetchConfig()
    }

}
