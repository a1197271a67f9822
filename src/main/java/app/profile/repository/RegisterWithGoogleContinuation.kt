/*
 * Registers an account from a Google token, a password and an optional referral code, and returns
 * the token response wrapped by parseResult without storing it locally.
 */
package app.profile.repository

import app.profile.data.registerWithGoogle
import io.nordadex.stadroid.profile.data.model.TokenResponse
import io.nordadex.stadroid.data.ApiResult

internal suspend fun UserRepository.registerWithGoogle(
    googleToken: String,
    password: String,
    referralCode: String?
): ApiResult<TokenResponse> = remoteDataSource.parseResult {
    remoteDataSource.registerWithGoogle(googleToken, password, referralCode)
}
