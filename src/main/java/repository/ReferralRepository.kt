/*
 * Both calls build a one-shot coroutine object over the session's remote data source and run it
 * inside parseResult. Transactions are paged by take and skip, passed in that order.
 */
package repository

import app.referral.GetReferralCoroutine
import app.referral.GetReferralTransactionsCoroutine
import app.referral.UserSessionResult
import app.session.data.SessionRemoteRepository

/** The user's referral summary and referral income, from apiv2/referrals. */
class ReferralRepository(repository: SessionRemoteRepository) {
    /**
     * Read once, when the repository is built, from the session repository.
     */
    val remoteDataSource: UserSessionResult = repository.remoteDataSource
    suspend fun getReferral() = remoteDataSource.parseResult { GetReferralCoroutine(remoteDataSource).run() }

    suspend fun getReferralTransactions(take: Int, skip: Int) =
        remoteDataSource.parseResult { GetReferralTransactionsCoroutine(remoteDataSource, take, skip).run() }
}
