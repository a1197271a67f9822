/*
 * Requests a password reset via apiService.schedulePasswordReset; all four non-null arguments pass
 * through unchanged.
 */
package app.profile.data

suspend fun UserRemoteDataSource.sendResetPasswordEmail(
    email: String,
    phoneNumber: String,
    captchaResponse: String,
    captchaProvider: String,
) {
    apiService.schedulePasswordReset(
        email,
        phoneNumber,
        captchaResponse,
        captchaProvider
    )
}
