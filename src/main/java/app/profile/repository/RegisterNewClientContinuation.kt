/*
 * Registers a new client with email or phone, password, referral code and captcha, then stores the
 * returned user locally on success.
 */
package app.profile.repository

import app.profile.data.registerNewClient
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User

internal suspend fun UserRepository.registerNewClient(
    email: String?,
    phoneNumber: String?,
    password: String,
    captchaResponse: String?,
    referralCode: String?,
    captchaProvider: String
): ApiResult<User> {
        val result = remoteDataSource.parseResult {
            // The remote call takes referralCode before captchaResponse, the reverse of this
            // function's parameter order.
            remoteDataSource.registerNewClient(email, phoneNumber, password, referralCode, captchaResponse, captchaProvider)
        }
        if (result is ApiResult.Success) {
            saveUser(result.response)
        }
        return result
    }
