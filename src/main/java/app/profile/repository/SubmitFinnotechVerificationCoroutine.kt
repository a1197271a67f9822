/*
 * Sends the national code, first name, last name and birthday as given to the remote data source
 * through parseResult.
 */
package app.profile.repository

import app.profile.data.submitFinnotechVerification

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitFinnotechVerification(
        nationalCode: String,
        firstName: String,
        lastName: String,
        birthday: String
) = remoteDataSource.parseResult {
        // Resolves to the submitFinnotechVerification extension imported from app.profile.data,
        // with arguments in the same order.
        remoteDataSource.submitFinnotechVerification(nationalCode, firstName, lastName, birthday)
}
