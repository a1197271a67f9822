package history.filter

class SelectCryptoEventCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    /**
     * Only emits on clearEvents; the selected cryptocurrency is left unchanged.
     */
    suspend fun run() {
        viewModel.clearEvents.emit(Unit)
    }
}
