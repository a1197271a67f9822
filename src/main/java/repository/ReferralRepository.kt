package repository

import app.referral.GetReferralCoroutine
import app.referral.GetReferralTransactionsCoroutine
import app.session.data.SessionRemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The referral use case: the user's referral summary and a page of referral income (ReferralApi). */
class ReferralRepository(@JvmField val repository: SessionRemoteRepository) {
    suspend fun getReferral() = withContext(Dispatchers.IO) {
        repository.parseResult { GetReferralCoroutine(repository.remoteDataSource).run() }
    }

    suspend fun getReferralTransactions(take: Int, skip: Int) = withContext(Dispatchers.IO) {
        repository.parseResult { GetReferralTransactionsCoroutine(repository.remoteDataSource, take, skip).run() }
    }
}
