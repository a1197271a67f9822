/*
 * Logs the user out by launching server-side termination of the current session in the given
 * scope, then clearing the local session.
 */
package app.profile.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun UserRepository.logout(scope: CoroutineScope) {
    // Stop the session
    val currentSession = userSettings.getJwtPayload()
    val currentSessionId = currentSession?.sessionId ?: ""
    scope.launch {
        logoutSessionCoroutine(currentSessionId)
    }

    // Runs without waiting for the launched termination, so the local session is cleared whatever
    // that call returns.
    clearSession()
}
