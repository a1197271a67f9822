package app.profile.data

/**
 * token is the Google credential, sent alongside the stored user token.
 */
suspend fun UserRemoteDataSource.verifyEmailWithGoogle(token: String): SuccessMessageResponse? = apiService.verifyGoogleEmail(
            userSettings.getToken() ?: "", token
        )
