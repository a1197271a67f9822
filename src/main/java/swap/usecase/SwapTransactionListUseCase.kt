/*
 * Lists swaps through the repository. A null date or currency filter is sent as an empty string,
 * because the repository only accepts non-null values.
 */
package swap.usecase

import swap.repository.SwapsRepository

class SwapTransactionListUseCase(val repository: SwapsRepository) {
    suspend operator fun invoke(
        take: Int, skip: Int, sort: String, createdAt: String?,
        sourceCurrencySymbol: String?, destCurrencySymbol: String?
    ) = repository.listSwaps(take, skip, sort, createdAt ?: "", sourceCurrencySymbol ?: "", destCurrencySymbol ?: "")
}
