package flows

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Collecting a flow while a screen is started: a fragment collects for its view's lifecycle, an activity for its own.
// Each returns the collecting Job, so a caller can stop a collection it replaces.

private fun <T> LifecycleOwner.collectStarted(flow: Flow<T>, latest: Boolean, action: suspend (T) -> Unit): Job {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (latest) flow.collectLatest { action(it) } else flow.collect { action(it) }
        }
    }
}

/** Each new value cancels the handling of the one before. */
fun <T> collectLatestFragmentLifecycleFlow(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit) =
    fragment.collectStarted(flow, true, action)

@JvmName("collectLatestFragmentLifecycleFlowOf")
fun <T> Fragment.collectLatestFragmentLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) = collectStarted(flow, true, action)

fun <T> Flow<T>.collectLatestFragmentLifecycleFlow(fragment: Fragment, action: suspend (T) -> Unit) =
    fragment.collectStarted(this, true, action)

fun <T> LifecycleOwner.collectLatestLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) = collectStarted(flow, true, action)

/** Every value is handled in turn. */
fun <T> LifecycleOwner.collectLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) = collectStarted(flow, false, action)
