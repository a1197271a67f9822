/*
 * Sends a card number for verification, using the token the caller passes in.
 */
package app.banking.remote

internal suspend fun BankingRemoteDataSource.addFinnotechVerificationCall(jwtToken: String, pan: String) = apiService.addFinnotechVerification(jwtToken, pan)
