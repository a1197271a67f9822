package app.profile.data

/**
 * Forwards the Google token unchanged; no stored auth token is attached.
 */
suspend fun UserRemoteDataSource.loginWithGoogle(googleToken: String): LoginResponse {
    return apiService.quoteGoogleSession(googleToken)
}
