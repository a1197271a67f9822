/*
 * Suspends until refreshMeUseCase reloads the user; it posts nothing and returns nothing.
 */
package app.authentication.register

import io.nordadex.stadroid.authentication.register.RegisterViewModel

internal suspend fun RegisterViewModel.refreshMeCoroutine() {
    refreshMeUseCase.loadUser()
}
