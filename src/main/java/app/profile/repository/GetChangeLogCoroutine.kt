/*
 * Asks the remote data source for the change log of the given version string through parseResult.
 */
package app.profile.repository


/**
 * UserRepository extension function
 */
suspend fun UserRepository.getChangeLog(
        version: String
) = remoteDataSource.parseResult {
        remoteDataSource.getChangeLog(version)
}
