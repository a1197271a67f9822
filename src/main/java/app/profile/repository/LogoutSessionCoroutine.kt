package app.profile.repository

import kotlinx.coroutines.withContext

internal suspend fun UserRepository.logoutSessionCoroutine(
    sessionId: String
) {
    // Runs the local write on ioDispatcher so the caller's dispatcher is not blocked.
    withContext(ioDispatcher) {
        localDataSource.saveSessionId(sessionId)
    }
}
