package banking.coroutines

import app.banking.remote.PinBankAccountLambda

/**
 * Both isFavorite values go through this same call, along with the account id.
 */
suspend fun BankingRepository.PinBankAccountCoroutine(bankAccountId: Long, isFavorite: Boolean) =
    remoteDataSource.parseResult(
        lambda = PinBankAccountLambda(remoteDataSource, bankAccountId, isFavorite)
    )
