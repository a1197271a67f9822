/*
 * Requests the converted amount for an IBAN, sending the stored token or empty.
 */
package app.price

suspend fun SessionApiResult.getAccountDailyLimitSuspend(iban: String) =
    apiService.getConvertedAmount(userSettings.token.orEmpty(), iban)
