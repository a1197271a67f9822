package app.profile.data

/**
 * Captcha fields may be null and are passed through without substitution.
 */
suspend fun UserRemoteDataSource.preLogin(
    email: String,
    mobilePhone: String,
    password: String,
    captchaResponse: String?,
    captchaProvider: String?
): LoginResponse {
    return apiService.preLoginSession(
        email,
        mobilePhone,
        password,
        captchaResponse,
        captchaProvider
    )
}
