/*
 * Emits one Unit on the view model's resetEvents and changes no filter state.
 */
package history.filter

class ApplyFiltersCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    suspend fun run() {
        viewModel.resetEvents.emit(Unit)
    }
}
