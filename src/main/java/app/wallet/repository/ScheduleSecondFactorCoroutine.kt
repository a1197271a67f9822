package app.wallet.repository

import app.price.ScheduleSecondFactorSuspend

/**
 * The remote result is returned only after parseResult has processed it.
 */
suspend fun WalletRepository.scheduleSecondFactorCoroutine(
    type: String,
    factor: String,
    token: String
) =
    remoteDataSource.parseResult {
        ScheduleSecondFactorSuspend(
            remoteDataSource,
            type,
            factor,
            token
        )
    }
