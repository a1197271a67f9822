/*
 * Loads the current user through the repository's getMe extension.
 */
package usecase

import app.profile.repository.UserRepository
import app.profile.repository.getMe

class GetUserUseCase(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getMe()
}
