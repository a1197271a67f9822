package sessions

import androidx.activity.s_2
import app.profile.repository.TerminateSessionCoroutine
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel

suspend fun SessionsViewModel.terminateSessionContinuation(sessionId: String) {
    terminateSessionResult.value = s_2.h0(
        sessionUseCase.container.ioDispatcher,
        TerminateSessionCoroutine(sessionUseCase.container, sessionId, null)
    )
    // errorMessage is set to the session id after terminateSessionResult, not to an error text.
    errorMessage.value = sessionId
}
