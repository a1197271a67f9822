package banking.coroutines

import app.banking.remote.RemoveBankCardLambda

/**
 * Passes only the card id; the result is whatever parseResult returns.
 */
suspend fun BankingRepository.RemoveBankCardCoroutine(cardId: Long) =
    remoteDataSource.parseResult(
        lambda = RemoveBankCardLambda(remoteDataSource, cardId)
    )
