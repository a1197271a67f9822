package banking.coroutines

import app.banking.remote.FetchBankAccountsCall
import app.banking.remote.UserSessionRepository

/**
 * skip and take pass through as given; nothing here checks their range.
 */
internal suspend fun fetchBankAccountsRequest(
    remoteDataSource: UserSessionRepository,
    skip: Int,
    take: Int
) = remoteDataSource.parseResult(
    block = FetchBankAccountsCall(remoteDataSource, skip, take)
)
