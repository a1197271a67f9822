/*
 * Fetches the remaining Advance Pro time on Dispatchers.IO, then stores it in advanceProRemainTime
 * once the call resumes on the caller's dispatcher.
 */
package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext
import app.profile.repository.getAdvanceProRemainingTime

suspend fun AdvanceProRemainTimeCoroutine(verificationViewModel: VerificationViewModel) {
    verificationViewModel.advanceProRemainTime.value = withContext(kotlinx.coroutines.Dispatchers.IO) {
        verificationViewModel.dataSourceHolder.dataSource.getAdvanceProRemainingTime()
    }
}
