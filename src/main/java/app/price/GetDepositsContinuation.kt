/*
 * Lists one page of deposits for a cryptocurrency symbol, also passing createdAt through.
 */
package app.price

suspend fun SessionApiResult.getDeposits(cryptoCurrencySymbol: String, createdAt: String, page: Int) =
    apiService.listDeposits(
        userSettings.token ?: "",
        cryptoCurrencySymbol,
        createdAt,
        page
    )
