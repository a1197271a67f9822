/*
 * Requests the user's verification status from the remote data source, passing the call through
 * its parseResult wrapper.
 */
package app.profile.repository


/**
 * UserRepository extension function
 */
suspend fun UserRepository.fetchVerificationStatus() = remoteDataSource.parseResult {
        remoteDataSource.getVerificationStatus()
}
