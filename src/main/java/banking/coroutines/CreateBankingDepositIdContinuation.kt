/*
 * Requests a new banking deposit ID for the given IBAN record ID, wrapped in parseResult.
 */
package banking.coroutines

import app.banking.remote.createBankingDepositIdCall
import app.banking.remote.UserSessionRepository

internal suspend fun createBankingDepositIdRequest(
    remoteDataSource: UserSessionRepository,
    ibanId: Long
) = remoteDataSource.parseResult {
    remoteDataSource.createBankingDepositIdCall(ibanId)
}
