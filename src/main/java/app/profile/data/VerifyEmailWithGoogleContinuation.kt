/*
 * Sends a Google token and the saved JWT to the email verification endpoint and returns its result
 * model.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.GoogleVerifyEmailModel

suspend fun UserRemoteDataSource.verifyEmailWithGoogle(token: String): GoogleVerifyEmailModel = apiService.verifyGoogleEmail(
            userSettings.getJwtToken() ?: "", token
        )
