/*
 * Sends an add-bank-account call through the remote source, wrapped in its parseResult.
 */
package banking.coroutines

import app.banking.remote.addBankAccountCall
import app.banking.remote.UserSessionRepository

internal suspend fun addBankAccountRequest(
    remoteDataSource: UserSessionRepository,
    iban: String,
    owner: String,
    fiatSymbol: String
) = remoteDataSource.parseResult {
    // The call takes fiatSymbol before owner, unlike this function's parameter order.
    remoteDataSource.addBankAccountCall(iban, fiatSymbol, owner)
}
