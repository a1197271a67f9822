package app.profile.repository

import app.profile.data.GetGoogleUserStatusContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.getGoogleUserStatus(
        googleToken: String
) = remoteDataSource.parseResult(
        call = GetGoogleUserStatusContinuation(remoteDataSource, googleToken)
)
