/*
 * Suspends until the view model's refresh use case loads the user.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

suspend fun refreshMe(viewModel: DashboardViewModel) {
    viewModel.refreshMeUseCase.loadUser()
}
