/*
 * Maps each string from the upstream flow to whether it is non-empty, one Boolean per value, in
 * order; each collect starts a new upstream collection.
 */
package app.kyc.companyinfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompanyEconomicCodeNotEmptyFlow(private val upstream: Flow<String>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompanyEconomicCodeNotEmptyCollector(downstream = collector))
    }

    class CompanyEconomicCodeNotEmptyCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<String> {

        override suspend fun emit(value: String) {
            // A string of only spaces, such as "  ", still counts as non-empty and emits true.
            downstream.emit(!value.isEmpty())
        }
    }
}
