/*
 * Checks a Google user's status for LoginViewModel, posting Loading and then the result of
 * getGoogleUserStatus(googleToken), each wrapped in an Event.
 */
package app.ui.observers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui.Event
import io.nordadex.stadroid.authentication.login.LoginViewModel
import io.nordadex.stadroid.data.ApiResult

class GetGoogleUserStatusCoroutine(
    private val viewModel: LoginViewModel,
    private val googleToken: String,
) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(viewModel: LoginViewModel, googleToken: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, googleToken)
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // postValue can coalesce, so observers may see only the final result when both posts land
        // before the main thread runs.
        viewModel.googleVerificationStatus.postValue(Event(ApiResult.Loading))
        viewModel.googleVerificationStatus.postValue(Event(viewModel.googleActionsUseCase.getGoogleUserStatus(googleToken)))
    }
}
