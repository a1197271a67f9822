/*
 * Fetches a slice of banking cards by skip and take counts, wrapped in parseResult.
 */
package banking.coroutines

import app.banking.remote.fetchBankingCardsCall
import app.banking.remote.UserSessionRepository

internal suspend fun fetchBankingCardsRequest(
    remoteDataSource: UserSessionRepository,
    skip: Int,
    take: Int
) = remoteDataSource.parseResult {
    remoteDataSource.fetchBankingCardsCall(skip, take)
}
