/*
 * Creates a cash-in for an amount, banking id and payment method, using the token from
 * userSettings or an empty string.
 */
package app.banking.remote

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction

internal suspend fun UserSessionRepository.createCashInCall(amount: String?, bankingId: Long, paymentMethodId: Long): BankingTransaction {
    val jwtToken = userSettings.getJwtToken() ?: ""
    return apiService.createCashIn(jwtToken, amount, bankingId, paymentMethodId)
}
