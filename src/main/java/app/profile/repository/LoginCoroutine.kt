package app.profile.repository

import app.profile.data.LoginContinuation

/**
 * The token and all three OTP kinds go in one call; nothing is persisted here.
 */
private suspend fun UserRepository.loginCoroutine(
    token: String,
    smsOtp: String,
    emailOtp: String,
    tOtp: String
) = remoteDataSource.parseResult(
    block = LoginContinuation(
        remoteDataSource, token, smsOtp, emailOtp, tOtp, null
    )
)
