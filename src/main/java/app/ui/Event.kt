package app.ui

import androidx.lifecycle.Observer

/** A LiveData value that is to be handled once (a navigation, a toast, a result). */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** Returns the content once; later calls return null. */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}

/** Passes an [Event]'s content to [onEventUnhandledContent] the first time it is seen. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Any?) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
