/*
 * Fetches one page of bank accounts, always with sort "-isFavorite" and fiat symbol IRR, whatever
 * the caller wants.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankAccount

internal suspend fun UserSessionRepository.fetchBankAccountsCall(skip: Int, take: Int): List<BankAccount> {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.getBankAccounts(jwtToken, skip, take, "-isFavorite", "IRR")
}
