/*
 * Requests one page of swaps from the remote API with skip/take paging, a sort, a creation-date
 * filter and a currency-pair filter, authenticated with the stored JWT or an empty string. Each
 * invoke sends a new request.
 */
package swap.data

internal class GetSwapTransactionsCoroutine(
    private val dataSource: SwapRemoteDataSource,
    private val skip: Int,
    private val take: Int,
    private val sort: String,
    private val createdAt: String,
    private val sourceCurrencySymbol: String,
    private val destCurrencySymbol: String,
) {
    private suspend fun getSwaps() = dataSource.api.listSwaps(
        dataSource.userRepository.getJwtToken() ?: "",
        skip,
        take,
        sort,
        createdAt,
        sourceCurrencySymbol,
        destCurrencySymbol,
    )

    suspend operator fun invoke() = getSwaps()
}
