/*
 * Fetches one swap by id from the remote API, sending the stored JWT, or an empty string when none
 * is stored.
 */
package swap.data

internal class GetSwapTransactionCoroutine(
    private val dataSource: SwapRemoteDataSource,
    private val id: Long,
) {
    private suspend fun get() = dataSource.api.getSwap(
        dataSource.userRepository.getJwtToken() ?: "",
        id,
    )

    suspend operator fun invoke() = get()
}
