/*
 * Runs the repository's getMe on the repository's own ioDispatcher and returns its result once
 * that finishes.
 */
package app.usecase

import app.profile.repository.UserRepository
import app.profile.repository.getMe
import kotlinx.coroutines.withContext

class UserProfileLoader(@JvmField val container: UserRepository) {
    suspend fun getUser() = withContext(container.ioDispatcher) { container.getMe() }
}
