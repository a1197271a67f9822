package app.secondfactor.coroutines

import app.profile.repository.ProvisionSecondFactorCall
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel
import kotlinx.coroutines.withContext

/**
 * renew may be null, and it is forwarded unchanged.
 */
suspend fun ProvisionSecondFactorContinuation(model: SecondFactorViewModel, renew: Boolean?) {
    // No Loading is posted here, so observers receive only the finished result.
    model.provisionResult.postValue(model.secondFactorUseCase.container.run {
        withContext(ioDispatcher) {
            ProvisionSecondFactorCall(
                model.secondFactorUseCase.container,
                model.userSettings.accountName(),
                renew
            )
        }
    })
}
