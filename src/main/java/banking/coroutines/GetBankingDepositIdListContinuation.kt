/*
 * Fetches the banking deposit ID list for one page number, wrapped in parseResult.
 */
package banking.coroutines

import app.banking.remote.getBankingDepositIdListCall
import app.banking.remote.UserSessionRepository

internal suspend fun getBankingDepositIdListRequest(
    remoteDataSource: UserSessionRepository,
    page: Int
) = remoteDataSource.parseResult {
    remoteDataSource.getBankingDepositIdListCall(page)
}
