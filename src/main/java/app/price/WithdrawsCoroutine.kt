package app.price

/**
 * createdAt and page reach listWithdraws as given; no date or paging handling happens here.
 */
suspend fun WalletRemoteDataSource.WithdrawsCoroutine(
    cryptoCurrencySymbol: String,
    createdAt: String,
    page: Int,
) =
    apiService.listWithdraws(
        token = userSettings.accessToken() ?: "",
        cryptoCurrencySymbol = cryptoCurrencySymbol,
        createdAt = createdAt,
        page = page,
    )
