/*
 * Asks the API to end the session with the given id, using the saved JWT.
 */
package app.profile.data

suspend fun UserRemoteDataSource.terminateSession(id: String) {
        apiService.terminateSession(userSettings.getJwtToken() ?: "", id)
    }
