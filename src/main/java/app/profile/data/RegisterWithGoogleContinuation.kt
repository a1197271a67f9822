package app.profile.data

/**
 * Same-typed strings go positionally, so keep order aligned with signUpWithGoogle.
 */
suspend fun UserRemoteDataSource.registerWithGoogle(
    googleToken: String,
    password: String,
    referralCode: String
): LoginResponse {
    return apiService.signUpWithGoogle(
        googleToken,
        password,
        referralCode
    )
}
