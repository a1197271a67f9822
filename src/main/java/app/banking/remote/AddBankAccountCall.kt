/*
 * Adds a bank account by sending iban, fiat symbol and owner with the token from userSettings, or
 * an empty string if there is none.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankAccount

internal suspend fun UserSessionRepository.addBankAccountCall(iban: String, fiatSymbol: String, owner: String): BankAccount {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.addBankAccount(jwtToken, iban, fiatSymbol, owner)
}
