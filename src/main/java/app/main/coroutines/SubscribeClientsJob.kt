package app.main.coroutines

import io.nordadex.stadroid.data.websocket.subscribeClients
import io.nordadex.stadroid.main.presentation.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun subscribeClientsJob(model: MainViewModel) {
    // The token is read once, when subscribing.
    model.websocketClient.subscribeClients(model.tokenProvider.getToken())
}

/** The job as MainObserver launches it: a suspend block on the view model's scope. */
internal class SubscribeClientsJob(private val model: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = subscribeClientsJob(model)
}
