/*
 * Asks the remote source, with no arguments, why bank deposit is disabled, and wraps the reply in
 * parseResult.
 */
package banking.coroutines

import app.banking.remote.getBankDepositIsDisabledReasonCall
import app.banking.remote.UserSessionRepository

internal suspend fun getBankDepositIsDisabledReasonRequest(
    remoteDataSource: UserSessionRepository
) = remoteDataSource.parseResult {
    remoteDataSource.getBankDepositIsDisabledReasonCall()
}
