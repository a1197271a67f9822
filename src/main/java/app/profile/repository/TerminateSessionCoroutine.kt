/*
 * Asks the remote data source to end the session with the given id, through parseResult.
 */
package app.profile.repository

import app.profile.data.terminateSession

/**
 * UserRepository extension function
 */
suspend fun UserRepository.terminateSession(
        sessionId: String
) = remoteDataSource.parseResult {
        // Uses the terminateSession extension imported from app.profile.data.
        remoteDataSource.terminateSession(sessionId)
}
