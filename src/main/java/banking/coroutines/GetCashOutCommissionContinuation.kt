/*
 * Builds a CashOutCommissionLambda from the remote source, amount and payment method ID, then
 * invokes it at once inside parseResult.
 */
package banking.coroutines

import app.banking.remote.CashOutCommissionLambda
import app.banking.remote.UserSessionRepository

internal suspend fun getCashOutCommissionRequest(
    remoteDataSource: UserSessionRepository,
    amount: String,
    paymentMethodId: Long
) = remoteDataSource.parseResult { CashOutCommissionLambda(remoteDataSource, amount, paymentMethodId)() }
