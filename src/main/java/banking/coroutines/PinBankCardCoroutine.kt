package banking.coroutines

import app.banking.remote.PinBankCardLambda

/**
 * Both isFavorite values go through this same call, along with the card id.
 */
suspend fun BankingRepository.PinBankCardCoroutine(bankCardId: Long, isFavorite: Boolean) =
    remoteDataSource.parseResult(
        lambda = PinBankCardLambda(remoteDataSource, bankCardId, isFavorite)
    )
