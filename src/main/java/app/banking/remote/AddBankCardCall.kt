/*
 * Adds a bank card by sending pan, fiat symbol and holder with the token from userSettings, or an
 * empty string if there is none.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankCard

internal suspend fun UserSessionRepository.addBankCardCall(pan: String, fiatSymbol: String, holder: String): BankCard {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.addBankCard(jwtToken, pan, fiatSymbol, holder)
}
