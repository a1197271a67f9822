/*
 * Fetches a single withdrawal by its id and currency symbol, sending the stored JWT or an empty
 * string.
 */
package app.price

suspend fun SessionApiResult.WithdrawDetailCoroutine(
    withdrawId: Long,
    cryptoCurrencySymbol: String,
) =
    apiService.getWithdraw(
        jwtToken = userSettings.getJwtToken() ?: "",
        withdrawId = withdrawId,
        cryptoCurrencySymbol = cryptoCurrencySymbol,
    )
