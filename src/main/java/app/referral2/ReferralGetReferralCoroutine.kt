/*
 * Fetches referral data on the IO dispatcher. The result is then assigned to the view model's
 * referral result back on the caller's context, not on IO.
 */
package app.referral2

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReferralGetReferralCoroutine(private val model: ReferralTransactionHistoryViewModel) {

    suspend operator fun invoke() {
        val repository = model.referralRepository
        model.referralResult.value = withContext(Dispatchers.IO) {
            repository.getReferral()
        }
    }

}
