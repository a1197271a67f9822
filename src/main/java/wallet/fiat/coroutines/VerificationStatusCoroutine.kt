/*
 * Fetches the verification status through the use case's repository and posts it to
 * verificationStatus; postValue can be called from any thread.
 */
package wallet.fiat.coroutines

import app.profile.repository.fetchVerificationStatus
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel

/**
 * Coroutine representation of [FiatSharedViewModel.loadVerificationStatus].
 */
internal suspend fun verificationStatusCoroutine(
    viewModel: FiatSharedViewModel,
) {
    viewModel.verificationStatus.postValue(viewModel.fetchVerificationStatusUseCase.repository.fetchVerificationStatus())
}
