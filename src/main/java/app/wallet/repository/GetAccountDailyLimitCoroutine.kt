package app.wallet.repository

import app.price.GetAccountDailyLimitSuspend

/**
 * Fetches the daily limit for a single IBAN through parseResult.
 */
suspend fun WalletRepository.getAccountDailyLimitCoroutine(
    iban: String
) =
    remoteDataSource.parseResult { GetAccountDailyLimitSuspend(remoteDataSource, iban) }
