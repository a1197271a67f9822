/*
 * Requests the user's sessions from the remote data source, with the call wrapped by parseResult.
 */
package app.profile.repository


private suspend fun UserRepository.getSessionsCoroutine() =
    remoteDataSource.parseResult {
        remoteDataSource.getSessions()
    }
