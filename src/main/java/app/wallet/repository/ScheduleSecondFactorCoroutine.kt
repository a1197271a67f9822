/*
 * Schedules a second-factor step remotely from a type, factor and token, and returns the parsed
 * result of that call.
 */
package app.wallet.repository

import app.price.scheduleSecondFactorSuspend

suspend fun WalletRepository.scheduleSecondFactorCoroutine(
    type: String,
    factor: String,
    token: String
) =
    remoteDataSource.parseResult {
        remoteDataSource.scheduleSecondFactorSuspend(
            type,
            factor,
            token
        )
    }
