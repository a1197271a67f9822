package app.profile.repository

import app.profile.data.VerifyPhoneNumberCodeContinuation

/**
 * Nothing is saved locally on success here, unlike the email verification path.
 */
private suspend fun UserRepository.verifyPhoneNumberCodeCoroutine(
    phone: String,
    code: String
) = remoteDataSource.parseResult(
    block = VerifyPhoneNumberCodeContinuation(
        remoteDataSource,
        phone,
        code,
        null
    )
)
