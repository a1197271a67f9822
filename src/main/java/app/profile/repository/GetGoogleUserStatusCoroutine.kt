/*
 * Passes a Google token to the remote data source to query the Google user status, through
 * parseResult.
 */
package app.profile.repository


/**
 * UserRepository extension function
 */
suspend fun UserRepository.getGoogleUserStatus(
        googleToken: String
) = remoteDataSource.parseResult {
        remoteDataSource.getGoogleUserStatus(googleToken)
}
