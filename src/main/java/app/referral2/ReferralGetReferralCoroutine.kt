package app.referral2

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel

class ReferralGetReferralCoroutine(private val model: ReferralTransactionHistoryViewModel) {

    suspend operator fun invoke() {
        // The repository fetches on IO; the assignment happens back in the caller's context, which
        // must be the main thread.
        model.referralResult.value = model.referralRepository.getReferral()
    }

}
