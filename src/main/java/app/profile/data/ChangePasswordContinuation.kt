/*
 * Asks the API to change the password, sending the saved JWT or an empty token, and returns the
 * updated User.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.User

suspend fun UserRemoteDataSource.changePassword(oldPassword: String, newPassword: String): User = apiService.changePassword(
            userSettings.getJwtToken() ?: "", oldPassword, newPassword
        )
