/*
 * Loads the current user and publishes both progress and outcome on the view model's refreshEvents
 * flow.
 */
package app.main.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchUserContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /** As the login observer launches it on the view model's scope. */
    constructor(viewModel: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)
    /**
     * The scope is ignored, and this runs the same fetch as the plain invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Loading is emitted first so that collectors can show progress before the result arrives.
        viewModel.refreshEvents.emit(ApiResult.Loading)
        viewModel.refreshEvents.emit(viewModel.meUseCase.fetchUser())
    }
}
