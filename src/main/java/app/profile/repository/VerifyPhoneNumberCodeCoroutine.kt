/*
 * Checks a phone verification code for the given phone remotely, with the call wrapped by
 * parseResult.
 */
package app.profile.repository


internal suspend fun UserRepository.verifyPhoneNumberCode(
    phone: String,
    code: String
) = remoteDataSource.parseResult {
    remoteDataSource.verifyPhoneNumberVerificationCode(phone, code)
}
