/*
 * Sends a Google token to the remote data source to verify the user's email, through parseResult.
 */
package app.profile.repository

import app.profile.data.verifyEmailWithGoogle

/**
 * UserRepository extension function
 */
suspend fun UserRepository.verifyEmailWithGoogle(
        googleToken: String
) = remoteDataSource.parseResult {
        // Uses the verifyEmailWithGoogle extension imported from app.profile.data.
        remoteDataSource.verifyEmailWithGoogle(googleToken)
}
