package app.kyc.async

import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext
import kycdata.AdvanceProRemainTimeBlock

suspend fun AdvanceProRemainTimeCoroutine(verificationViewModel: VerificationViewModel) {
    // Assigning value rather than posting requires this to resume on the main thread.
    verificationViewModel.advanceProRemainTime.value = withContext(
        kotlinx.coroutines.Dispatchers.b,
        AdvanceProRemainTimeBlock(verificationViewModel.dataSourceHolder.dataSource, null)
    )
}
