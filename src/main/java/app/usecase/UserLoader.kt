/*
 * Runs the repository's refreshMe on the repository's own ioDispatcher and returns its result to
 * the suspended caller.
 */
package app.usecase

import app.profile.repository.UserRepository
import app.profile.repository.refreshMe
import kotlinx.coroutines.withContext

class UserLoader(@JvmField val container: UserRepository) {
    suspend fun loadUser() = withContext(container.ioDispatcher) { container.refreshMe() }
}
