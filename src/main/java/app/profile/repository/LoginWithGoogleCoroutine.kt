/*
 * Logs in remotely with a Google token through parseResult.
 */
package app.profile.repository

import app.profile.data.loginWithGoogle

internal suspend fun UserRepository.loginWithGoogle(
    googleToken: String?
) = remoteDataSource.parseResult {
    // A null token is sent as an empty string instead of failing.
    remoteDataSource.loginWithGoogle(googleToken ?: "")
}
