/*
 * Ends the given session through the use case and stores the returned result in terminateResult.
 */
package sessions

import io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel

suspend fun SessionsViewModel.terminateSessionContinuation(sessionId: String) {
    terminateResult.value = sessionUseCase.terminateSession(sessionId)
}
