/*
 * Clears the date range filter by setting selectedDateRange to null and emits nothing.
 */
package history.filter

class ClearDateRangeFilterCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    suspend fun run() {
        viewModel.selectedDateRange.value = null
    }
}
