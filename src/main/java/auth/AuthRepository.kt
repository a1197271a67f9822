package auth

import app.profile.repository.UserRepository
import app.profile.repository.getGoogleUserStatus

/** Google sign-in calls of the login screen. */
open class AuthRepository(val userRepository: UserRepository) {
    suspend fun getGoogleUserStatus(googleToken: String) = userRepository.getGoogleUserStatus(googleToken)
}
