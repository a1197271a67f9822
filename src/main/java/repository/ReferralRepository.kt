package repository

import app.referral.GetReferralCoroutine
import app.referral.GetReferralTransactionsCoroutine
import app.referral.UserSessionResult

/** The user's referral summary and referral income, from apiv2/referrals. */
class ReferralRepository(val remoteDataSource: UserSessionResult) {
    suspend fun getReferral() = remoteDataSource.parseResult { GetReferralCoroutine(remoteDataSource).run() }

    suspend fun getReferralTransactions(take: Int, skip: Int) =
        remoteDataSource.parseResult { GetReferralTransactionsCoroutine(remoteDataSource, take, skip).run() }
}
