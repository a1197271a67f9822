/*
 * Creates a cash-in for a banking ID and payment method; the nullable amount goes straight to the
 * call.
 */
package banking.coroutines

import app.banking.remote.createCashInCall
import app.banking.remote.UserSessionRepository

internal suspend fun createCashInRequest(
    remoteDataSource: UserSessionRepository,
    amount: String?,
    bankingId: Long,
    paymentMethodId: Long
) = remoteDataSource.parseResult {
    remoteDataSource.createCashInCall(amount, bankingId, paymentMethodId)
}
