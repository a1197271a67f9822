package flow

import androidx.lifecycle.LifecycleOwner
import flows.collectLifecycleFlow
import kotlinx.coroutines.flow.Flow

// Every value of flow handled in turn while owner (a fragment: its view) is started
fun <T> collectOnEachLifecycle(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) = owner.collectLifecycleFlow(flow, collector)
