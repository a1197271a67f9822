package app.profile.repository

import kotlinx.coroutines.withContext

internal suspend fun UserRepository.logoutSessionCoroutine(
    sessionId: String
) {
    // Ends the session on the server (TERMINATE apiv2/sessions/{id}) on ioDispatcher.
    withContext(ioDispatcher) {
        terminateSession(sessionId)
    }
}
