/*
 * Fetches verification status through the use case's repository and posts the result to
 * verificationStatusResult, which works from any thread.
 */
package app.withdraw.listeners

import app.profile.repository.fetchVerificationStatus
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

internal suspend fun WithdrawViewModel.loadVerificationStatus() {
        verificationStatusResult.postValue(fetchVerificationStatusUseCase.repository.fetchVerificationStatus())
    }
