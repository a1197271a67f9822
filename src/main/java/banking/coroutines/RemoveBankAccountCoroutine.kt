package banking.coroutines

import app.banking.remote.RemoveBankAccountLambda

/**
 * Passes only the account id; the result is whatever parseResult returns.
 */
suspend fun BankingRepository.RemoveBankAccountCoroutine(accountId: Long) =
    remoteDataSource.parseResult(
        lambda = RemoveBankAccountLambda(remoteDataSource, accountId)
    )
