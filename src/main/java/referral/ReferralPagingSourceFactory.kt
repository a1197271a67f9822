package referral

import androidx.paging.PagingSource
import app.referral.PageKeyedReferralTransactionsDataSource
import io.nordadex.stadroid.profile.data.model.ReferralTransaction
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel

/** A new paging source over the view model's referral repository for each (re)load. */
class ReferralPagingSourceFactory(private val viewModel: ReferralTransactionHistoryViewModel) :
    () -> PagingSource<Int, ReferralTransaction> {
    override fun invoke() = PageKeyedReferralTransactionsDataSource(viewModel.referralRepository)
}
