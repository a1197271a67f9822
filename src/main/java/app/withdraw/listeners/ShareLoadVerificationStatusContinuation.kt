/*
 * Fetches verification status through the use case's repository and posts it to the share view
 * model's verificationStatus.
 */
package app.withdraw.listeners

import app.profile.repository.fetchVerificationStatus
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel

internal suspend fun WithdrawShareViewModel.loadVerificationStatus() {
        verificationStatus.postValue(fetchVerificationStatusUseCase.repository.fetchVerificationStatus())
    }
