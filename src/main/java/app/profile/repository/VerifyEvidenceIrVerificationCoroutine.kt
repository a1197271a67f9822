package app.profile.repository

import app.profile.data.VerifyEvidenceIrContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.verifyEvidenceIrVerification(
        phone: String,
        otp: String
) = remoteDataSource.parseResult(
        call = VerifyEvidenceIrContinuation(remoteDataSource, phone, otp)
)
