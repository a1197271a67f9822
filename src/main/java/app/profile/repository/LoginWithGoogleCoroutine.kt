package app.profile.repository

import app.profile.data.LoginWithGoogleContinuation

/**
 * Exchanges a Google token for a login; handling the result is left to the caller.
 */
private suspend fun UserRepository.loginWithGoogleCoroutine(
    googleToken: String
) = remoteDataSource.parseResult(
    block = LoginWithGoogleContinuation(
        remoteDataSource, googleToken, null
    )
)
