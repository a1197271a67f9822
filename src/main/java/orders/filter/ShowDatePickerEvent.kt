/*
 * Emits one event on datePickerEvents, suspending until current collectors receive it.
 */
package orders.filter

class ShowDatePickerEvent(private val viewModel: OrdersFilterViewModel) {
    suspend fun run() {
        viewModel.datePickerEvents.emit(Unit)
    }
}
