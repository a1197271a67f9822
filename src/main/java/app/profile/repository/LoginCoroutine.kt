/*
 * Sends the token and the smsOtp, emailOtp and tOtp codes in one remote login call, wrapped by
 * parseResult.
 */
package app.profile.repository


internal suspend fun UserRepository.login(
    token: String,
    smsOtp: String,
    emailOtp: String,
    tOtp: String
) = remoteDataSource.parseResult {
    remoteDataSource.login(token, smsOtp, emailOtp, tOtp)
}
