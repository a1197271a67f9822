package usecase

import app.profile.repository.UserRepository

/** Sets a new password with the token from the reset link (RESET apiv2/clients/passwords). */
open class ResetPasswordUseCase(val repository: UserRepository) {
    suspend operator fun invoke(token: String, password: String) = repository.resetPassword(token, password)
}
