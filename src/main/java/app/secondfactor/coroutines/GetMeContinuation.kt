/*
 * Posts Loading to userResult, then replaces it with the result of the me container's fetchMe
 * call.
 */
package app.secondfactor.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel

suspend fun GetMeContinuation(model: SecondFactorViewModel) {
    model.userResult.postValue(ApiResult.Loading)
    model.userResult.postValue(model.meUseCase.container.fetchMe())
}
