/*
 * Fetches one banking transaction by its ID through getBankingTransactionCall, wrapped in
 * parseResult.
 */
package banking.coroutines

import app.banking.remote.getBankingTransactionCall
import app.banking.remote.UserSessionRepository

internal suspend fun getBankingTransactionIdRequest(
    remoteDataSource: UserSessionRepository,
    id: Long
) = remoteDataSource.parseResult {
    remoteDataSource.getBankingTransactionCall(id)
}
