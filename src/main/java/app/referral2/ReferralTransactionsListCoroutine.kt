package app.referral2

import androidx.paging.PagingData

class ReferralTransactionsListCoroutine(private val adapter: ReferralTransactionAdapter) {
    suspend operator fun invoke(it: PagingData<ReferralTransactionItem>) {
        // submitData suspends while this PagingData is collected, usually until a newer one is
        // submitted.
        adapter.submitData(it)
    }
}
