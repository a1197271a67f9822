/*
 * Maps each list emitted by the upstream flow to whether it has items, by wrapping the downstream
 * collector so every emitted value becomes one Boolean.
 */
package app.kyc.companyinfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasItemsFlow(
    private val upstream: Flow<List<Any>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            HasItemsCollector(collector)
        )
    }

    class HasItemsCollector<T>(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // An empty list emits false; any other list emits true.
            collector.emit((value as List<*>).isNotEmpty())
        }
    }
}
