/*
 * Submits national code, names and birthday to the identity endpoint with the saved JWT and
 * returns the response untyped.
 */
package app.profile.data

suspend fun UserRemoteDataSource.submitFinnotechVerification(nationalCode: String, firstName: String, lastName: String, birthday: String): Any = apiService.submitFinnotechIdentity(
            userSettings.getJwtToken() ?: "", nationalCode, firstName, lastName, birthday
        )
