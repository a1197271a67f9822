/*
 * Registers a new client by forwarding signup fields to apiService.register and returning its
 * User.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.User

suspend fun UserRemoteDataSource.registerNewClient(
    email: String?,
    phoneNumber: String?,
    password: String,
    referralCode: String?,
    captchaResponse: String?,
    captchaProvider: String?,
): User {
    // Positional nullable strings: keep this order aligned with register's parameters.
    return apiService.register(
        email,
        phoneNumber,
        password,
        referralCode,
        captchaResponse,
        captchaProvider
    )
}
