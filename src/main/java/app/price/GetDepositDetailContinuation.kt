/*
 * Fetches one deposit's detail by id and cryptocurrency symbol, sending the JWT.
 */
package app.price

suspend fun SessionApiResult.getDepositDetail(depositId: Long, cryptoCurrencySymbol: String) =
    apiService.getDepositDetail(
        userSettings.getJwtToken() ?: "",
        depositId,
        cryptoCurrencySymbol
    )
