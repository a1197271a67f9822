/*
 * Schedules a withdrawal remotely with a quote token and both one-time codes, and returns the
 * parsed result; the address saving name may be null.
 */
package app.wallet.repository

import app.price.scheduleWithdrawSuspend

suspend fun WalletRepository.scheduleWithdrawCoroutine(
    quoteToken: String,
    otp: String,
    emailOtp: String,
    addressSavingName: String?
) =
    remoteDataSource.parseResult {
        remoteDataSource.scheduleWithdrawSuspend(
            quoteToken,
            otp,
            emailOtp,
            addressSavingName
        )
    }
