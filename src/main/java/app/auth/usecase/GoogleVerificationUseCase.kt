package app.auth.usecase

import app.profile.repository.UserRepository
import app.profile.repository.verifyEmailWithGoogle
import kotlinx.coroutines.withContext

/** Verifies the signed-in user's e-mail with a Google ID token. */
class GoogleVerificationUseCase(val repository: UserRepository) {
    suspend operator fun invoke(googleToken: String) =
        withContext(repository.ioDispatcher) { repository.verifyEmailWithGoogle(googleToken) }
}
