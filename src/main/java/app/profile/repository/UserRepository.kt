/*
 * Handles the profile feature's user operations. Account calls go through the remote data source:
 * fetching the current user, password reset and change, second-factor changes, email edits and
 * email or phone verification requests. Saving a user writes through the local data source's user
 * DAO instead. Each remote method switches to the injected dispatcher and wraps its call in
 * parseResult, which comes from ParseApiResult. clearSession tears down the stored login and local
 * data.
 */
package app.profile.repository

import app.profile.data.changePassword
import app.profile.data.disableSecondFactor
import app.profile.data.me
import app.profile.data.resetPassword
import app.profile.data.scheduleEmailVerificationCode
import app.profile.data.scheduleFinnotechVerification
import app.profile.data.schedulePhoneNumberVerificationCode
import app.profile.data.sendResetPasswordEmail
import app.profile.data.UserLocalDataSource
import app.profile.data.UserRemoteDataSource
import app.ui4.AnalyticsEvent
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The database and user settings serve only clearSession. The two data sources carry every read
 * and write of user data.
 */
class UserRepository(
    val stemeraldDatabase: StemeraldDatabase,
    val ioDispatcher: CoroutineDispatcher,
    val userSettings: UserSettings,
    val remoteDataSource: UserRemoteDataSource,
    val localDataSource: UserLocalDataSource
) : ParseApiResult() {
    /**
     * Inserts the user through the DAO reached via the local data source, on Dispatchers.IO rather
     * than the injected dispatcher, so the caller's thread does not run the insert.
     */
    suspend fun saveUser(user: User) {
        withContext(Dispatchers.IO) {
            localDataSource.localDataSource.getUserDao().insert(user)
        }
    }

    /**
     * Overrides the session hook from ParseApiResult. It clears the saved JWT and the show-message
     * state, wipes the database and then submits the logged-out analytics event. After this, a
     * token lookup such as the one in scheduleEmailVerificationCode finds no stored JWT.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        stemeraldDatabase.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        dm.m_2.f()
    }

    /**
     * Sets the pattern the remaining remote methods repeat: the call runs inside parseResult on
     * ioDispatcher, and the outcome comes back as an ApiResult. Here that is ApiResult<User>,
     * while the other methods leave their return type inferred from parseResult.
     */
    suspend fun fetchMe(): ApiResult<User> = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.me()
        }
    }

    suspend fun resetPassword(token: String, password: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.resetPassword(token, password)
        }
    }

    suspend fun changePassword(currentPassword: String, newPassword: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.changePassword(currentPassword, newPassword)
        }
    }

    suspend fun scheduleEmailVerificationCode(token: String?) = withContext(ioDispatcher) {
        // Without an explicit token, the one stored by the remote data source is used
        val resolvedToken = token ?: remoteDataSource.userSettings.getJwtToken() ?: ""
        remoteDataSource.parseResult {
            remoteDataSource.scheduleEmailVerificationCode(resolvedToken)
        }
    }

    suspend fun disableSecondFactor(otp: String, password: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.disableSecondFactor(password, otp)
        }
    }

    suspend fun enableSecondFactor(otp: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.enableSecondFactor(otp)
        }
    }

    suspend fun scheduleFinnotechVerification(phoneNumber: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.scheduleFinnotechVerification(phoneNumber)
        }
    }

    suspend fun schedulePhoneNumberVerificationCode(phone: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.schedulePhoneNumberVerificationCode(phone)
        }
    }

    suspend fun editUserEmail(email: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.editUserEmail(email)
        }
    }
    /**
     * The captcha response and provider name are forwarded to the remote call unchanged, beside
     * the email and phone number.
     */
    suspend fun sendResetPasswordEmail(
        email: String,
        phoneNumber: String,
        captchaResponse: String,
        captchaProvider: String
    ) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            remoteDataSource.sendResetPasswordEmail(
                email,
                phoneNumber,
                captchaResponse,
                captchaProvider
            )
        }
    }
}
