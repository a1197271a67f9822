package history.filter

class ShowDatePickerCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    /**
     * Asks the sheet to open the date range picker; no date state is set here.
     */
    suspend fun run() {
        viewModel.pickDateRangeEvents.emit(Unit)
    }
}
