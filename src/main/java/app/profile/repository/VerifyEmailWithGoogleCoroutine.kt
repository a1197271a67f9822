package app.profile.repository

import app.profile.data.VerifyEmailWithGoogleContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.verifyEmailWithGoogle(
        googleToken: String
) = remoteDataSource.parseResult(
        call = VerifyEmailWithGoogleContinuation(remoteDataSource, googleToken)
)
