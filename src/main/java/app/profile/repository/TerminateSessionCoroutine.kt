package app.profile.repository

import app.profile.data.TerminateSessionContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.terminateSession(
        sessionId: String
) = remoteDataSource.parseResult(
        call = TerminateSessionContinuation(remoteDataSource, sessionId)
)
