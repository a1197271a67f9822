/*
 * Fetches a slice of bank accounts by skip and take counts, wrapped in parseResult.
 */
package banking.coroutines

import app.banking.remote.fetchBankAccountsCall
import app.banking.remote.UserSessionRepository

internal suspend fun fetchBankAccountsRequest(
    remoteDataSource: UserSessionRepository,
    skip: Int,
    take: Int
) = remoteDataSource.parseResult {
    remoteDataSource.fetchBankAccountsCall(skip, take)
}
