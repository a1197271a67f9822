/*
 * Fetches an account's daily limit by IBAN remotely, returning the parsed result.
 */
package app.wallet.repository

import app.price.getAccountDailyLimitSuspend

suspend fun WalletRepository.getAccountDailyLimitCoroutine(
    iban: String
) =
    remoteDataSource.parseResult { remoteDataSource.getAccountDailyLimitSuspend(iban) }
