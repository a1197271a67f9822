/*
 * Clears the cryptocurrency filter by setting selectedCryptocurrency to null and emits no event.
 */
package history.filter

class ClearCryptoFilterCoroutine internal constructor(
    private val viewModel: TransactionFilterViewModel
) {
    suspend fun run() {
        viewModel.selectedCryptocurrency.value = null
    }
}
