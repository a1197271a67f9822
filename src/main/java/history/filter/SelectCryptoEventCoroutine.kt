package history.filter

class SelectCryptoEventCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    /**
     * Asks the sheet to open the currency picker; the selected cryptocurrency is left unchanged.
     */
    suspend fun run() {
        viewModel.pickCryptocurrencyEvents.emit(Unit)
    }
}
