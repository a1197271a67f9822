/*
 * Sends the JWT token and card PAN to a verification call through the remote source, wrapped in
 * parseResult.
 */
package banking.coroutines

import app.banking.remote.addFinnotechVerificationCall
import app.banking.remote.UserSessionRepository

internal suspend fun addFinnotechVerificationRequest(
    remoteDataSource: UserSessionRepository,
    jwtToken: String,
    pan: String
) = remoteDataSource.parseResult {
    remoteDataSource.addFinnotechVerificationCall(jwtToken, pan)
}
