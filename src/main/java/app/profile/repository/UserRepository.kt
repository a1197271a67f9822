package app.profile.repository

import app.profile.data.ChangePasswordContinuation
import app.profile.data.DisableSecondFactorContinuation
import app.profile.data.EditUserEmailContinuation
import app.profile.data.EnableSecondFactorContinuation
import app.profile.data.MeContinuation
import app.profile.data.ResetPasswordContinuation
import app.profile.data.ScheduleEmailVerificationCodeContinuation
import app.profile.data.ScheduleFinnotechVerificationContinuation
import app.profile.data.SchedulePhoneNumberVerificationCodeContinuation
import app.profile.data.SendResetPasswordEmailContinuation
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
 * Profile operations. Every remote call runs on ioDispatcher and is wrapped by parseResult, so
 * callers get an ApiResult instead of an exception.
 */
class UserRepository(
    val stemeraldDatabase: StemeraldDatabase,
    val ioDispatcher: CoroutineDispatcher,
    val userSettings: UserSettings,
    val remoteDataSource: UserRemoteDataSource,
    val localDataSource: UserLocalDataSource
) : ParseApiResult() {
    suspend fun saveUser(user: User) {
        // Room writes must stay off the main thread.
        withContext(Dispatchers.IO) {
            localDataSource.database.userDao.saveUser(user)
        }
    }

    /**
     * The token is cleared first, so if the database wipe throws, the session has still ended. The
     * logout event is submitted only after the local data is gone.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        stemeraldDatabase.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        dm.m_2.f()
    }

    /**
     * The fetched user is returned only. It is not written to the local database here.
     */
    suspend fun fetchMe(): ApiResult<User> = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            MeContinuation(remoteDataSource).invoke()
        }
    }

    suspend fun resetPassword(token: String, password: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            ResetPasswordContinuation(remoteDataSource, token, password).invoke()
        }
    }

    suspend fun changePassword(currentPassword: String, newPassword: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            ChangePasswordContinuation(remoteDataSource, currentPassword, newPassword).invoke()
        }
    }

    /**
     * If neither an explicit nor a stored token exists, the request goes out with an empty token
     * rather than failing here.
     */
    suspend fun scheduleEmailVerificationCode(token: String?) = withContext(ioDispatcher) {
        // Without an explicit token, the one stored by the remote data source is used
        val resolvedToken = token ?: remoteDataSource.userSettings.jwtToken ?: ""
        remoteDataSource.parseResult {
            ScheduleEmailVerificationCodeContinuation(
                remoteDataSource,
                resolvedToken
            ).invoke()
        }
    }

    /**
     * The continuation takes password before otp, which is the reverse of this method's parameter
     * order.
     */
    suspend fun disableSecondFactor(otp: String, password: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            DisableSecondFactorContinuation(remoteDataSource, password, otp).invoke()
        }
    }

    suspend fun enableSecondFactor(otp: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            EnableSecondFactorContinuation(remoteDataSource, otp).invoke()
        }
    }

    suspend fun scheduleFinnotechVerification(phoneNumber: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            ScheduleFinnotechVerificationContinuation(remoteDataSource, phoneNumber).invoke()
        }
    }

    suspend fun schedulePhoneNumberVerificationCode(phone: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            SchedulePhoneNumberVerificationCodeContinuation(remoteDataSource, phone).invoke()
        }
    }

    suspend fun editUserEmail(email: String) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            EditUserEmailContinuation(remoteDataSource, email).invoke()
        }
    }
    suspend fun sendResetPasswordEmail(
        email: String,
        phoneNumber: String,
        captchaResponse: String,
        captchaProvider: String
    ) = withContext(ioDispatcher) {
        remoteDataSource.parseResult {
            SendResetPasswordEmailContinuation(
                remoteDataSource,
                email,
                phoneNumber,
                captchaResponse,
                captchaProvider
            ).invoke()
        }
    }
}
