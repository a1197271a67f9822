/*
 * Submits the jwtToken, national code, phone number, challenge and otp in one remote verification
 * call, wrapped by parseResult.
 */
package app.profile.repository


suspend fun UserRepository.verifyFinnotechVerificationCoroutine(
    jwtToken: String, nationalCode: String, phoneNumber: String, challenge: String, otp: String
) = remoteDataSource.parseResult {
    remoteDataSource.verifyFinnotechVerification(jwtToken, nationalCode, phoneNumber, challenge, otp)
}
