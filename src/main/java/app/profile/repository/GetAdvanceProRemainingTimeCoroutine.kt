/*
 * Requests the remaining advance pro time from the remote data source through parseResult.
 */
package app.profile.repository


/**
 * UserRepository extension function
 */
suspend fun UserRepository.getAdvanceProRemainingTime() = remoteDataSource.parseResult {
        remoteDataSource.getAdvanceProRemainingTime()
}
