package app.profile.repository

import app.profile.data.RegisterWithGoogleContinuation
import io.nordadex.stadroid.data.ApiResult

/**
 * Unlike registerNewClient, nothing is saved locally here; the caller receives the parsed result
 * as it is.
 */
internal suspend fun UserRepository.registerWithGoogle(
    googleToken: String,
    password: String,
    referralCode: String
): ApiResult<*> = remoteDataSource.parseResult<Any?>(call = RegisterWithGoogleContinuation(remoteDataSource, googleToken = googleToken, password = password, referralCode = referralCode))
