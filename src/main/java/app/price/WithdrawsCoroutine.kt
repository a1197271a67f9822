/*
 * Requests one page of withdrawals for an asset, filtered by a creation-date string.
 */
package app.price

/**
 * The currency symbol is sent as the asset name parameter.
 */
suspend fun SessionApiResult.WithdrawsCoroutine(
    cryptoCurrencySymbol: String,
    createdAt: String,
    page: Int,
) =
    apiService.listWithdraws(
        jwtToken = userSettings.token ?: "",
        assetName = cryptoCurrencySymbol,
        createdAt = createdAt,
        page = page,
    )
