/*
 * Sends an add-bank-card call with the card PAN through the remote source, wrapped in parseResult.
 */
package banking.coroutines

import app.banking.remote.addBankCardCall
import app.banking.remote.UserSessionRepository

internal suspend fun addBankCardRequest(
    remoteDataSource: UserSessionRepository,
    pan: String,
    holder: String,
    fiatSymbol: String
) = remoteDataSource.parseResult {
    // The call takes fiatSymbol before holder, unlike this function's parameter order.
    remoteDataSource.addBankCardCall(pan, fiatSymbol, holder)
}
