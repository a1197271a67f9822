/*
 * Extension on UserRemoteDataSource that forwards a Google token to apiService.quoteGoogleSession
 * unchanged.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.PreLoginResponse

suspend fun UserRemoteDataSource.loginWithGoogle(googleToken: String): PreLoginResponse? {
    return apiService.quoteGoogleSession(googleToken)
}
