package banking.coroutines

import app.banking.remote.ScheduleCashOutLambda

/**
 * This parameter order differs from the lambda's, so callers pass paymentMethodId second, before
 * bankingId.
 */
suspend fun BankingRepositoryImpl.ScheduleCashOutCoroutine(
    amount: String,
    paymentMethodId: Long,
    bankingId: Long
) =
    remoteDataSource.parseResult {
        // the lambda takes the banking id before the payment method id
        ScheduleCashOutLambda(
            remoteDataSource,
            amount,
            bankingId,
            paymentMethodId
        )()
    }
