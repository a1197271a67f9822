package history.filter

class ShowDatePickerCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    /**
     * Only emits on applyEvents; no picker or date state is set here.
     */
    suspend fun run() {
        viewModel.applyEvents.emit(Unit)
    }
}
