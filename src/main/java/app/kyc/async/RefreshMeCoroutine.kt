/*
 * Reloads the current user through the view model's user loader container, publishing no result
 * itself.
 */
package app.kyc.async

import app.profile.repository.refreshMe
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

suspend fun RefreshMeCoroutine(model: VerificationViewModel) {
    model.userLoader.container.refreshMe()
}
