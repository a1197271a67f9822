/*
 * Sends a pre-login request with email or mobile phone, a password and captcha data, and wraps the
 * remote call's outcome in an ApiResult through parseResult.
 */
package app.profile.repository

import app.profile.data.preLogin
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.PreLoginResponse

internal suspend fun UserRepository.preLogin(
    email: String?,
    mobilePhone: String?,
    password: String,
    captchaResponse: String?,
    captchaProvider: String?
): ApiResult<PreLoginResponse> = remoteDataSource.parseResult {
    remoteDataSource.preLogin(email, mobilePhone, password, captchaResponse, captchaProvider)
}
