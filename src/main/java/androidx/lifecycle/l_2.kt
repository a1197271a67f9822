package androidx.lifecycle

/**
 * A value posted through LiveData that observers take once: results and clicks.
 */
open class l_2<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
