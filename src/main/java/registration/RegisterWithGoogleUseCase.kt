package registration

import app.profile.repository.UserRepository
import app.profile.repository.registerWithGoogle
import kotlinx.coroutines.withContext

/** Signs up with a Google ID token and a password (POST apiv2/sessions/google/signup). */
open class RegisterWithGoogleUseCase(val repository: UserRepository) {
    suspend operator fun invoke(googleToken: String, password: String, referralCode: String?) =
        withContext(repository.ioDispatcher) { repository.registerWithGoogle(googleToken, password, referralCode) }
}
