/*
 * Wraps AuthApi calls for sign-in, login, contact and identity verification, sessions, second
 * factor and changelog. Most methods read the JWT from UserSettings on each call, send an empty
 * string when none is stored, and pass it to the matching AuthApi method. Some return the API's
 * response directly, some discard it, and getMyEvidences converts its response into an ApiResult
 * through parseResult.
 */
package app.profile.data

import app.di3.AppUrls
import app.network2.AuthApi
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.util.UserSettings

class UserRemoteDataSource(
    val apiService: AuthApi,
    val userSettings: UserSettings,
) : ParseApiResult() {

    suspend fun getGoogleUserStatus(googleToken: String) =
        apiService.signInWithGoogle(googleToken)


    suspend fun editUserEmail(
        email: String
    ) {
        apiService.createClient (userSettings.getJwtToken() ?: "", email)
    }

    suspend fun verifyUserEmailAddress(otp: String) =
        apiService.verifyEmailCode(userSettings.getJwtToken() ?: "", otp)


    suspend fun verifyPhoneNumberVerificationCode(
        phone: String,
        code: String
    ) = apiService.verifyMobilePhone(userSettings.getJwtToken() ?: "", phone, code)


    /**
     * Unlike most methods here, the JWT comes from the caller instead of UserSettings, and the
     * response is discarded.
     */
    suspend fun verifyFinnotechVerification(
        jwtToken: String,
        nationalCode: String,
        phoneNumber: String,
        challenge: String,
        otp: String
    ) {
        apiService.verifyFinnotechIdentity(
            jwtToken,
            nationalCode,
            phoneNumber,
            challenge,
            otp
        )
    }


    suspend fun verifyEvidenceIrVerification(
        phone: String,
        otp: String
    ) {
        apiService.verifyEvidenceIr(userSettings.getJwtToken() ?: "",phone,otp)
    }

    suspend fun getNationalCode() =
        apiService.getNationalCodeEvidence(userSettings.getJwtToken() ?: "")

    suspend fun getVerificationStatus() =
        apiService.getVerificationStatus(userSettings.getJwtToken() ?: "")

    //user settings
    suspend fun enableSecondFactor(otp: String) {
        apiService.enableSecondFactor(userSettings.getJwtToken()?:"",otp)
    }

    suspend fun getSessions() =
        apiService.getSessions(userSettings.getJwtToken() ?: "")

    /**
     * Overrides clearSession from ParseApiResult with an empty body, so calling it on this class
     * does nothing.
     */
    override suspend fun clearSession() {
    }

    /**
     * The URL is AppUrls.apiPath followed by "changelog", sent with the fixed platform "android",
     * the caller's version and the stored locale; no JWT is sent.
     */
    suspend fun getChangeLog(version: String) =
        apiService.getChangeLog("${AppUrls.apiPath}changelog","android", version, userSettings.getLocale())

    suspend fun getAdvanceProRemainingTime() =
        apiService.getAdvanceProRemainingTime(userSettings.getJwtToken() ?: "")

    /**
     * Uses the caller's token instead of the stored JWT.
     */
    suspend fun login(
        token: String,
        smsOtp: String,
        emailOtp: String,
        tOtp: String
    ) = apiService.login(token, smsOtp, emailOtp, tOtp)

    suspend fun getMyEvidences(): ApiResult<Evidence> {
        // parseResult turns the raw getEvidences response into the ApiResult<Evidence> returned
        // here.
        return parseResult {
            apiService.getEvidences(userSettings.getJwtToken() ?: "")
        }
    }

}
