/*
 * Sends manual cash-in details (amount, card id, tracking number) with the stored token.
 */
package app.price

suspend fun SessionApiResult.sendManualTransactionDataSuspend(
    amount: String,
    cardId: String,
    trackingNumber: String
) = apiService.addCashIn(
    userSettings.token.orEmpty(), amount, cardId, trackingNumber
)
