/*
 * Requests the cash-in commission for an amount and a payment method id.
 */
package app.price

suspend fun SessionApiResult.getDepositCommission(amount: String, paymentMethodId: Long) =
    apiService.calculateCashInCommission(
        userSettings.token ?: "",
        amount,
        paymentMethodId
    )
