package app.observers2

import app.ui.Event
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The dashboard's cancel-all (ClearOrdersClickListener): every active order cancelled, the result posted for DashboardApiResultHandler. */
class ClearOrdersCoroutine(private val viewModel: DashboardViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.apiResultUnit.value = Event(viewModel.cancelAllActiveOrderUseCase()) }
}
