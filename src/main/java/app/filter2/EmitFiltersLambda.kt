/*
 * Emits one Unit on filterApplyEvents; dropped if nothing collects.
 */
package app.filter2

class EmitFiltersLambda(private val viewModel: TelreNexFilterViewModel) {

    suspend fun invoke() {
        viewModel.filterApplyEvents.emit(Unit)
    }
}
