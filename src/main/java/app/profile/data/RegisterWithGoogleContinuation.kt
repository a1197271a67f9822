/*
 * Signs up with a Google token and password, forwarding an optional referral code to
 * apiService.signUpWithGoogle.
 */
package app.profile.data

import io.nordadex.stadroid.profile.data.model.TokenResponse

suspend fun UserRemoteDataSource.registerWithGoogle(
    googleToken: String,
    password: String,
    referralCode: String?
): TokenResponse? {
    return apiService.signUpWithGoogle(
        googleToken,
        password,
        referralCode
    )
}
