package app.profile.repository

import app.profile.data.PreLoginContinuation
import io.nordadex.stadroid.data.ApiResult

/**
 * Nothing is stored locally here; the caller receives the parsed result as it is, success or
 * failure.
 */
internal suspend fun UserRepository.preLogin(
    email: String,
    mobilePhone: String,
    password: String,
    captchaResponse: String,
    captchaProvider: String
): ApiResult<*> = remoteDataSource.parseResult<Any?>(call = PreLoginContinuation(remoteDataSource, email = email, mobilePhone = mobilePhone, password = password, captchaResponse = captchaResponse, captchaProvider = captchaProvider))
