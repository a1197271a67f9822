/*
 * Maps each number from the upstream flow to whether it is non-zero, one Boolean per value, in
 * order; each collect starts a new upstream collection.
 */
package app.kyc.companyinfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompanyRegisteredNonZeroFlow(private val upstream: Flow<Number>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompanyRegisteredNonZeroCollector(downstream = collector))
    }

    class CompanyRegisteredNonZeroCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<Number> {

        override suspend fun emit(value: Number) {
            // toLong drops the fraction, so 0.5 becomes 0 and emits false, while 2.7 becomes 2 and
            // emits true.
            downstream.emit(value.toLong() != 0L)
        }
    }
}
