/*
 * Declares the Retrofit endpoints for sign-up, login, sessions, passwords, second factor, phone
 * and email checks, and identity verification, each one a suspend call. Many paths are shared, and
 * a custom HTTP verb picks the action: secondfactors takes PROVISION, ENABLE and DISABLE, and
 * sessions takes QUOTE and LOGIN. Calls made after login take the Authorization header value as a
 * parameter, while the pre-login and reset calls send no such header. Bodies are form fields,
 * except for one multipart upload.
 */
package app.network2

import io.nordadex.stadroid.kyc.data.model.AdvanceProRemainingTime
import io.nordadex.stadroid.main.data.ChangeLog
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.GoogleVerificationStatus
import io.nordadex.stadroid.profile.data.model.GoogleVerifyEmailModel
import io.nordadex.stadroid.profile.data.model.NationalCodeModel
import io.nordadex.stadroid.profile.data.model.PreLoginResponse
import io.nordadex.stadroid.profile.data.model.SecondFactorProvision
import io.nordadex.stadroid.profile.data.model.Session
import io.nordadex.stadroid.profile.data.model.TokenResponse
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationFinnotechChallenge
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.MultipartBody

/**
 * Every relative path here resolves against the base URL of the Retrofit instance that builds this
 * interface, and a non-2xx reply is thrown as an HttpException from the suspend call.
 */
interface AuthApi {
    /**
     * renew is nullable, and Retrofit leaves a null form field out, so passing null sends no renew
     * key at all.
     */
    @FormUrlEncoded
    @HTTP(method = "PROVISION", path = "apiv2/clients/secondfactors", hasBody = true)
    suspend fun provisionSecondFactor(
        @Header(value = "Authorization") jwtToken: String,
        @Field("renew") renew: Boolean?
    ): SecondFactorProvision?

    @FormUrlEncoded
    @HTTP(method = "ENABLE", path = "apiv2/clients/secondfactors", hasBody = true)
    suspend fun enableSecondFactor(
        @Header(value = "Authorization") jwtToken: String,
        @Field("otp") otp: String
    )

    /**
     * DISABLE needs both the account password and a one-time code, while ENABLE above takes only
     * the code.
     */
    @FormUrlEncoded
    @HTTP(method = "DISABLE", path = "apiv2/clients/secondfactors", hasBody = true)
    suspend fun disableSecondFactor(
        @Header(value = "Authorization") jwtToken: String,
        @Field("password") password: String,
        @Field("otp") otp: String
    )

    /**
     * These reads send only the Authorization header with no body and decode the reply into the
     * named model, and getAdvanceProRemainingTime uses a STATUS verb on the clients path.
     */
    @HTTP(method = "GET", hasBody = false, path = "apiv2/sessions")
    suspend fun getSessions(@Header("Authorization") jwtToken: String):List<Session>?

    @HTTP(method = "GET", hasBody = false, path = "apiv2/clients/me")
    suspend fun getCurrentUser(@Header("Authorization") jwtToken: String): User?

    @HTTP(method = "STATUS", path = "apiv2/clients")
    suspend fun getAdvanceProRemainingTime(@Header("Authorization") jwtToken: String): AdvanceProRemainingTime?

    @HTTP(method = "GET", hasBody = false, path = "apiv2/clients/me/evidences")
    suspend fun getEvidences(@Header("Authorization") jwtToken: String): Evidence?

    @HTTP(method = "GET", path = "apiv2/clients/evidences/national_code")
    suspend fun getNationalCodeEvidence(@Header("Authorization") auth: String): NationalCodeModel

    /**
     * The phone check takes two steps on one path: SCHEDULE with the number, then VERIFY with the
     * same number and the code, which returns a User.
     */
    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/clients/mobile-phone-verifications", hasBody = true)
    suspend fun scheduleMobilePhoneVerification(
        @Header("Authorization") jwtToken: String,
        @Field("phone") mobilePhone: String
    )

    @FormUrlEncoded
    @HTTP(method = "VERIFY", path = "apiv2/clients/mobile-phone-verifications", hasBody = true)
    suspend fun verifyMobilePhone(
        @Header("Authorization") jwtToken: String,
        @Field("phone") mobilePhone: String,
        @Field("code") sms: String
    ): User

    /**
     * hasBody is set but there are no fields, so Retrofit sends an empty body with only the
     * header.
     */
    @HTTP(method = "SCHEDULE", path = "apiv2/clients/email-verification-codes", hasBody = true)
    suspend fun scheduleEmailVerificationCode(@Header("Authorization") jwtToken: String)

    /**
     * The argument named link is sent under the form key code.
     */
    @FormUrlEncoded
    @HTTP(method = "VERIFY", path = "apiv2/clients/email-verification-codes", hasBody = true)
    suspend fun verifyEmailCode(
        @Header("Authorization") jwtToken: String,
        @Field("code") link: String
    ): User

    /**
     * Step 0 of evidence-ir has the same pattern as the phone check: SCHEDULE with a phone, then
     * VERIFY with the phone and the code.
     */
    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/clients/verifications/evidence-ir/0", hasBody = true)
    suspend fun scheduleEvidenceIr(
        @Header("Authorization") jwtToken: String,
        @Field("phone") mobilePhone: String
    )

    @FormUrlEncoded
    @HTTP(method = "VERIFY", path = "apiv2/clients/verifications/evidence-ir/0", hasBody = true)
    suspend fun verifyEvidenceIr(
        @Header("Authorization") jwtToken: String,
        @Field("phone") mobilePhone: String,
        @Field("code") otp: String
    )

    /**
     * Step 1 uploads documents as multipart parts, and Retrofit skips a null part, so any of the
     * five can be left out of a request.
     */
    @Multipart
    @HTTP(method = "SUBMIT", path = "apiv2/clients/verifications/evidence-ir/1", hasBody = true)
    suspend fun submitEvidence(
        @Header("Authorization") jwtToken: String,
        @Part address: MultipartBody.Part?,
        @Part postalCode: MultipartBody.Part?,
        @Part birthCertPhoto: MultipartBody.Part?,
        @Part nid: MultipartBody.Part?,
        @Part selfie: MultipartBody.Part?
    ): User

    /**
     * QUOTE starts login with email or phone, the password and optional captcha, and null keys are
     * dropped. login then uses LOGIN on the same path with a quoteToken and three non-null codes,
     * so every key is always sent.
     */
    @FormUrlEncoded
    @HTTP(method = "QUOTE", path = "apiv2/sessions", hasBody = true)
    suspend fun preLoginSession(
        @Field(value = "email") email: String?,
        @Field(value = "mobilePhone") mobilePhone: String?,
        @Field(value = "password") password: String,
        @Field(value = "captchaResponse") captcha: String?,
        @Field(value = "captchaProvider") captchaProvider: String?
    ): PreLoginResponse?

    @FormUrlEncoded
    @HTTP(method = "LOGIN", path = "apiv2/sessions", hasBody = true)
    suspend fun login(
        @Field(value = "quoteToken") quoteToken: String,
        @Field("smsOtp") smsOtp: String,
        @Field("emailOtp") emailOtp: String
    ,@Field("totp") totp: String): TokenResponse?

    @FormUrlEncoded
    @HTTP(method = "QUOTE", path = "apiv2/sessions", hasBody = true)
    suspend fun quoteGoogleSession(
        @Field(value = "googleJwt") googleToken: String
    ): PreLoginResponse?

    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/sessions/google/signup", hasBody = true)
    suspend fun signUpWithGoogle(
        @Field(value = "googleJwt") googleToken: String,
        @Field(value = "password") password: String,
        @Field(value = "referralCode") referralCode: String?
    ): TokenResponse?

    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/sessions/google/signin", hasBody = true)
    suspend fun signInWithGoogle(
        @Field(value = "googleJwt") googleToken: String
    ): GoogleVerificationStatus?

    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/sessions/google/verify", hasBody = true)
    suspend fun verifyGoogleEmail(
        @Header("Authorization") jwtToken: String,
        @Field(value = "googleJwt") googleToken: String
    ): GoogleVerifyEmailModel

    /**
     * A POST to the clients path with a header, while register below uses the REGISTER verb on
     * that same path and sends no header.
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "apiv2/clients", hasBody = true)
    suspend fun createClient(
        @Header("Authorization") jwtToken: String,
        @Field(value = "email") email: String
    )

    /**
     * All six fields are nullable, and any field left null is omitted from the form.
     */
    @FormUrlEncoded
    @HTTP(method = "REGISTER", path = "apiv2/clients", hasBody = true)
    suspend fun register(
        @Field(value = "email") email: String?,
        @Field(value = "mobilePhone") mobilePhone: String?,
        @Field(value = "password") password: String?,
        @Field(value = "referralCode") referralCode: String?,
        @Field(value = "captchaResponse") captcha: String?,
        @Field(value = "captchaProvider") captchaProvider: String?
    ): User

    /**
     * The passwords path takes CHANGE for a signed-in user, SCHEDULE to start a reset, and RESET
     * to finish one.
     */
    @FormUrlEncoded
    @HTTP(method = "CHANGE", path = "apiv2/clients/passwords", hasBody = true)
    suspend fun changePassword(
        @Header(value = "Authorization") jwtToken: String,
        @Field(value = "currentPassword") currentPassword: String?,
        @Field(value = "newPassword") newPassword: String?
    ): User

    /**
     * No Authorization header is sent, so a reset can start without a session.
     */
    @FormUrlEncoded
    @HTTP(method = "SCHEDULE", path = "apiv2/clients/passwords", hasBody = true)
    suspend fun schedulePasswordReset(
        @Field(value = "email") email: String?,
        @Field(value = "mobilePhone") mobilePhone: String?,
        @Field(value = "captchaResponse") captcha: String?,
        @Field(value = "captchaProvider") captchaProvider: String?
    )

    /**
     * The argument named link goes out as the token field, and newPassword goes out as password.
     */
    @FormUrlEncoded
    @HTTP(method = "RESET", path = "apiv2/clients/passwords", hasBody = true)
    suspend fun resetPassword(
        @Field(value = "token") link: String?,
        @Field(value = "password") newPassword: String?
    )

    /**
     * The id is put into the path, and Retrofit throws IllegalArgumentException for a null path
     * value, so this nullable argument must hold a value when called.
     */
    @HTTP(method = "TERMINATE", path = "apiv2/sessions/{sessionId}", hasBody = true)
    suspend fun terminateSession(
        @Header(value = "Authorization") jwtToken: String,
        @Path("sessionId") link: String?
    )

    // FINNOTECH

    @FormUrlEncoded
    @HTTP(method = "SCHEDULE",path = "apiv2/clients/verifications/finnotech-ir/0", hasBody = true)
    suspend fun scheduleFinnotechChallenge(@Header("Authorization") jwtToken: String, @Field("phoneNumber") phoneNumber: String):UserVerificationFinnotechChallenge

    /**
     * VERIFY on finnotech-ir/0 sends the national code, phone, challenge and otp together as form
     * fields and returns nothing.
     */
    @FormUrlEncoded
    @HTTP(method = "VERIFY",path = "apiv2/clients/verifications/finnotech-ir/0", hasBody = true)
    suspend fun verifyFinnotechIdentity(@Header("Authorization") jwtToken: String, @Field("nationalCode") nationalCode: String, @Field("phoneNumber") phoneNumber: String, @Field("challenge") challenge: String, @Field("otp") otp: String)

    /**
     * Step 1 sends the names, national code and birthday as plain strings, and the reply is
     * declared as Any, so callers get whatever the converter produces.
     */
    @FormUrlEncoded
    @HTTP(method = "SUBMIT",path = "apiv2/clients/verifications/finnotech-ir/1", hasBody = true)
    suspend fun submitFinnotechIdentity(@Header("Authorization") jwtToken: String, @Field("nationalCode") nationalCode: String, @Field("firstName") firstName: String, @Field("lastName") lastName: String,@Field("birthday") birthday: String):Any


    /**
     * STATUS on the verifications path with hasBody set and no fields, so an empty body is sent.
     */
    @HTTP(method = "STATUS",path = "apiv2/clients/verifications", hasBody = true)
    suspend fun getVerificationStatus(@Header("Authorization") jwtToken: String): UserVerificationStatus

    @HTTP(method = "GET")
    suspend fun getChangeLog(@Url url:String,@Query(value = "platform") platform: String,
                             @Query(value = "version") version: String, @Query(value = "lang") lang: String): ChangeLog?
}
