package app.profile.repository

import app.profile.data.VerifyFinnotechContinuation

/**
 * Sends the national code, phone, challenge and OTP together; returns the parseResult outcome.
 */
suspend fun UserRepository.verifyFinnotechVerificationCoroutine(
    jwtToken: String, nationalCode: String, phoneNumber: String, challenge: String, otp: String
) = remoteDataSource.parseResult(
    block = VerifyFinnotechContinuation(
        remoteDataSource, jwtToken, nationalCode, phoneNumber, challenge, otp, null
    )
)
