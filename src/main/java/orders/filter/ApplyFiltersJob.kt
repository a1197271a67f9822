/*
 * Emits one apply event on the view model's applyFiltersEvents flow when run.
 */
package orders.filter

class ApplyFiltersJob(private val viewModel: OrdersFilterViewModel) {
    suspend fun run() {
        viewModel.applyFiltersEvents.emit(Unit)
    }
}
