/*
 * Creates a swap through the remote API from a currency pair, the two price ids and an amount
 * string, authenticated with the stored JWT or an empty string. Each invoke sends a new request.
 */
package swap.data

internal class PostSwapTransactionCoroutine(
    private val dataSource: SwapRemoteDataSource,
    private val sourceCurrencySymbol: String,
    private val destCurrencySymbol: String,
    private val sourcePriceId: Long,
    private val destPriceId: Long,
    private val amount: String,
) {
    private suspend fun post() = dataSource.api.createSwap(
        dataSource.userRepository.getJwtToken() ?: "",
        sourceCurrencySymbol,
        destCurrencySymbol,
        sourcePriceId,
        destPriceId,
        amount,
        null,
    )

    suspend operator fun invoke() = post()
}
