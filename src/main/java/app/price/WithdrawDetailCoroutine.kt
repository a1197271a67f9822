package app.price

/**
 * A missing access token becomes an empty string; the id and symbol pass through unchanged.
 */
suspend fun WalletRemoteDataSource.WithdrawDetailCoroutine(
    withdrawId: Long,
    cryptoCurrencySymbol: String,
) =
    apiService.getWithdraw(
        token = userSettings.accessToken() ?: "",
        id = withdrawId,
        cryptoCurrencySymbol = cryptoCurrencySymbol,
    )
