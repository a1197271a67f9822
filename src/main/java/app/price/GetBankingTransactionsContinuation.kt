/*
 * Fetches banking transactions for a fiat symbol, type and date range, paged by take and skip.
 */
package app.price

suspend fun SessionApiResult.getBankingTransactions(
    fiatSymbol: String, type: String, dateRange: String,
    take: Int, skip: Int
) =
    apiService.getBankingTransactions(
        userSettings.token ?: ""
        ,fiatSymbol,
        "-createdAt",
        type,
        dateRange,
        take,
        skip
    )
