package app.usecase

import app.profile.repository.UserRepository
import app.profile.repository.logout
import kotlinx.coroutines.withContext

class UserSyncUseCase(@JvmField val container: UserRepository) {
    /** Logs out: keeps the session id and clears the local session. */
    suspend fun syncUser() {
        withContext(container.ioDispatcher) { container.logout(this) }
    }
}
