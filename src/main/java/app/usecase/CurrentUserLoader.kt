package app.usecase

import app.profile.repository.UserRepository

class CurrentUserLoader(@JvmField val container: UserRepository) {
    /** Asks the server to send an e-mail verification code, with the stored token. */
    suspend fun fetchCurrentUser() = container.scheduleEmailVerificationCode(null)
}
