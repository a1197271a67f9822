/*
 * Sends the user's address and postal code to the remote data source through parseResult.
 */
package app.profile.repository

import app.profile.data.submitUserAddress

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitUserAddress(
        address: String,
        postalCode: String
) = remoteDataSource.parseResult {
        // Uses the submitUserAddress extension imported from app.profile.data.
        remoteDataSource.submitUserAddress(address, postalCode)
}
