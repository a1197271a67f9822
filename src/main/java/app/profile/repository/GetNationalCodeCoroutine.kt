/*
 * Requests the user's national code from the remote data source, with the call wrapped by
 * parseResult.
 */
package app.profile.repository


suspend fun UserRepository.getNationalCodeCoroutine() =
    remoteDataSource.parseResult {
        remoteDataSource.getNationalCode()
    }
