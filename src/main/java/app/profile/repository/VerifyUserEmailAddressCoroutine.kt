/*
 * Verifies the email address with an otp remotely. On ApiResult.Success the returned user is
 * stored via saveUser, and the result is passed back unchanged.
 */
package app.profile.repository

import io.nordadex.stadroid.data.ApiResult

suspend fun UserRepository.verifyUserEmailAddressCoroutine(
    otp: String
) = remoteDataSource.parseResult {
    remoteDataSource.verifyUserEmailAddress(otp)
}.also {
    when (it) {
        is ApiResult.Success -> {
            saveUser(it.response)
        }
        else -> {}
    }
}
