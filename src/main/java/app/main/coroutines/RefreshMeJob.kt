/*
 * Reloads the current user through the view model's refreshMeUseCase.
 */
package app.main.coroutines

import io.nordadex.stadroid.main.presentation.MainViewModel

internal suspend fun refreshMeJob(model: MainViewModel) {
    model.refreshMeUseCase.loadUser()
}
