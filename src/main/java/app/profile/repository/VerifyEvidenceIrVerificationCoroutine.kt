/*
 * Sends a phone number and its one-time code to the remote data source for evidence verification,
 * through parseResult.
 */
package app.profile.repository


/**
 * UserRepository extension function
 */
suspend fun UserRepository.verifyEvidenceIrVerification(
        phone: String,
        otp: String
) = remoteDataSource.parseResult {
        remoteDataSource.verifyEvidenceIrVerification(phone, otp)
}
