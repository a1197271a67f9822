/*
 * Hands a paging snapshot of referral transactions to the adapter, and submitData suspends while
 * the adapter collects it.
 */
package app.referral2

import androidx.paging.PagingData
import io.nordadex.stadroid.profile.data.model.ReferralTransaction

class ReferralTransactionsListCoroutine(private val adapter: ReferralTransactionAdapter) {
    suspend operator fun invoke(it: PagingData<ReferralTransaction>) {
        adapter.submitData(it)
    }
}
