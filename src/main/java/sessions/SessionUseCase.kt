package sessions

import app.profile.data.terminateSession
import app.usecase.OrderHolder
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Session
import kotlinx.coroutines.withContext

/** The session use case (OrderHolder in DI): the user's sessions, GET apiv2/sessions. */
suspend fun OrderHolder.getActiveSessions(): ApiResult<List<Session>> = withContext(container.ioDispatcher) {
    container.remoteDataSource.parseResult { container.remoteDataSource.getSessions() ?: emptyList() }
}

/** Ends one session: TERMINATE apiv2/sessions/{sessionId}. */
suspend fun OrderHolder.terminateSession(sessionId: String): ApiResult<Unit> = withContext(container.ioDispatcher) {
    container.remoteDataSource.parseResult { container.remoteDataSource.terminateSession(sessionId) }
}
