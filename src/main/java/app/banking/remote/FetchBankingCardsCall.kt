/*
 * Fetches one page of bank cards with the same fixed "-isFavorite" sort and IRR symbol as the
 * account list.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankCard

internal suspend fun UserSessionRepository.fetchBankingCardsCall(skip: Int, take: Int): List<BankCard> {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.getBankCards(jwtToken, skip, take, "-isFavorite", "IRR")
}
