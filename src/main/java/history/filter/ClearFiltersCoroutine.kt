/*
 * Resets the crypto, transaction type and date range filters, then emits one Unit on the view
 * model's resetEvents.
 */
package history.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClearFiltersCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    suspend fun run() {
        // This is launched on viewModelScope and not awaited, so the steps below do not wait for
        // it.
        viewModel.viewModelScope.launch {
            ClearCryptoFilterCoroutine(viewModel).run()
        }
        viewModel.clearTransactionTypeFilter()
        viewModel.viewModelScope.launch {
            ClearDateRangeFilterCoroutine(viewModel).run()
        }
        viewModel.resetEvents.emit(Unit)
    }
}
