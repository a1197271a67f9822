/*
 * Calls provisionSecondFactor with the stored JWT and the renew flag as given, including null, on
 * the container's ioDispatcher, wraps it in parseResult, and posts that to provisionResult without
 * a Loading state first.
 */
package app.secondfactor.coroutines

import app.profile.data.provisionSecondFactor
import io.nordadex.stadroid.profile.data.model.SecondFactorProvision
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel
import kotlinx.coroutines.withContext

suspend fun ProvisionSecondFactorContinuation(model: SecondFactorViewModel, renew: Boolean?) {
    model.provisionResult.postValue(model.secondFactorUseCase.container.run {
        withContext(ioDispatcher) {
            remoteDataSource.parseResult<SecondFactorProvision> { remoteDataSource.provisionSecondFactor(userSettings.getJwtToken(), renew) }
        }
    })
}
