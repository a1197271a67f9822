/*
 * Forwards pre-login credentials and optional captcha fields to the API unchanged.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.PreLoginResponse

suspend fun UserRemoteDataSource.preLogin(
    email: String?,
    mobilePhone: String?,
    password: String,
    captchaResponse: String?,
    captchaProvider: String?
): PreLoginResponse? {
    // Arguments are positional and same-typed, so reordering would compile yet swap values.
    return apiService.preLoginSession(
        email,
        mobilePhone,
        password,
        captchaResponse,
        captchaProvider
    )
}
