/*
 * Emits one event on cryptoSelectEvents, suspending until current collectors receive it.
 */
package orders.filter

class SelectCryptoEvent(private val viewModel: OrdersFilterViewModel) {
    suspend fun run() {
        viewModel.cryptoSelectEvents.emit(Unit)
    }
}
