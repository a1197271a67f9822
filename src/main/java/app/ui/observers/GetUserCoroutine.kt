/*
 * Fetches the current user for LoginViewModel: meResult is set to Loading, then to whatever
 * meUseCase.fetchUser returns. The scope argument and the extra continuation parameter are
 * ignored.
 */
package app.ui.observers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.authentication.login.LoginViewModel
import io.nordadex.stadroid.data.ApiResult

class GetUserCoroutine(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(viewModel: LoginViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.meResult.value = (ApiResult.Loading)
        viewModel.meResult.value = (viewModel.meUseCase.fetchUser())
    }
}
