/*
 * Sends the user's fixed phone number to the remote data source through parseResult.
 */
package app.profile.repository

import app.profile.data.submitUserFixedPhone

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitUserFixedPhone(
        phone: String
) = remoteDataSource.parseResult {
        // Uses the submitUserFixedPhone extension imported from app.profile.data.
        remoteDataSource.submitUserFixedPhone(phone)
}
