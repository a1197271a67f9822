package app.ui4

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import com.tinder.scarlet.Stream

/**
 * onNext() emits a value, onComplete() completes the flow and onError ends it with that throwable.
 */
suspend fun <T> Stream<T>.FlowStreamAdapterCoroutine() = channelFlow<T> {
    // Subscribe to the Stream
    val disposable = start(StreamCallback(this))

    // Keep the coroutine alive until the Flow is cancelled
    awaitClose { disposable.dispose() }
}

private class StreamCallback<T>(private val producer: ProducerScope<T>) : Stream.Observer<T> {
    override fun onNext(value : T) {
        if (!producer.isClosedForSend) {
            // trySend never suspends, so a value is dropped when the buffer is full.
            producer.trySend(value).isFailure
        }
    }

    override fun onComplete() {
        producer.close()
    }

    override fun onError(throwable: Throwable) {
        producer.close(throwable)
    }
}
