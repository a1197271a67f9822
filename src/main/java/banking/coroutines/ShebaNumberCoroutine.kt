/*
 * Looks up the Sheba number for a card number through ShebaNumberLambda, then parses its result.
 */
package banking.coroutines

import app.banking.remote.ShebaNumberLambda

suspend fun BankingRepositoryImpl.ShebaNumberCoroutine(cardNumber: String) =
    remoteDataSource.parseResult { ShebaNumberLambda(remoteDataSource, cardNumber)() }
