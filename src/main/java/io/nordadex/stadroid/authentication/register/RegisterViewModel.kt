/*
 * Backs the registration and verification screens by launching each request in viewModelScope and
 * publishing its outcome through MutableLiveData that the UI observes. Phone-code scheduling and
 * phone OTP checks run the repository call on Dispatchers.IO, then post the returned ApiResult.
 * Email and phone OTP checks share otpVerificationResult and first post Loading, then the result.
 * Registration, email scheduling, refresh and logout each hand off to a top-level suspend helper
 * inside the launched coroutine. Several properties are aliases of the same LiveData object, so a
 * write through one name is seen through every other.
 */
package io.nordadex.stadroid.authentication.register

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.mergeLiveData
import registration.RegisterNewClientUseCase
import registration.RegisterVerificationUseCase
import app.authentication.register.logoutCoroutine
import app.authentication.register.refreshMeCoroutine
import app.authentication.register.registerCoroutine
import app.authentication.register.scheduleEmailVerificationCoroutine
import app.profile.repository.verifyPhoneNumberCode
import app.usecase.CurrentUserLoader
import app.usecase.UserByIdLoader
import app.usecase.UserLoader
import app.usecase.UserSyncUseCase

@HiltViewModel
class RegisterViewModel @Inject constructor(
    val registerVerificationUseCase: RegisterVerificationUseCase,
    val verifyUserEmailAddressUseCase: UserByIdLoader,
    val registerNewClientUseCase: RegisterNewClientUseCase,
    val scheduleEmailVerificationCodeUseCase: CurrentUserLoader,
    val logoutUseCase: UserSyncUseCase,
    val refreshMeUseCase: UserLoader,
    val userSettings: UserSettings,
) : ViewModel() {


    val emailVerificationResult = MutableLiveData<Event<ApiResult<User>>>()
    val phoneVerificationResult = MutableLiveData<ApiResult<Unit?>>()
    val otpVerificationResult = MutableLiveData<ApiResult<User?>>()
    /**
     * Same instance as otpVerificationResult, not a copy, so posting through either name reaches
     * the same observers.
     */
    private val _otpVerificationResult = otpVerificationResult
    val phoneVerificationStatus = MutableLiveData<Event<Unit>>()

    @JvmField
    val isEmailVerified = MutableLiveData<Boolean?>()
    val isPhoneVerified = MutableLiveData<Boolean?>()
    @JvmField
    val isLoading = MutableLiveData<Boolean?>()
    /**
     * The cast assumes mergeLiveData returns a MediatorLiveData; any other return type throws
     * ClassCastException while the view model is being constructed.
     */
    val verificationState =
        isEmailVerified.mergeLiveData(isPhoneVerified, isLoading) as MediatorLiveData<Boolean?>

    /**
     * Returns the launched Job, so a caller can cancel or join the request.
     */
    fun schedulePhoneVerification(phoneNumber: String) = viewModelScope.launch {
        val repository = registerVerificationUseCase.repository
        val result = withContext(Dispatchers.IO) {
            repository.schedulePhoneNumberVerificationCode(phoneNumber)
        }
        phoneVerificationResult.postValue(result)
    }

    fun register(
        email: String?,
        phoneNumber: String?,
        password: String,
        captchaResponse: String?,
        referralCode: String?,
        captchaProvider: String
    ) = viewModelScope.launch {
        registerCoroutine(email, phoneNumber, password, captchaResponse, referralCode, captchaProvider)
    }

    fun scheduleEmailVerification() = viewModelScope.launch { scheduleEmailVerificationCoroutine() }

    fun refreshMe() = viewModelScope.launch { refreshMeCoroutine() }

    fun logout() = viewModelScope.launch { logoutCoroutine() }

    fun verifyEmailOtp(otp: String) {
        viewModelScope.launch {
            // Because postValue only keeps the latest pending value, Loading can be skipped
            // entirely if the result is posted before the main thread delivers it.
            otpVerificationResult.postValue(ApiResult.Loading)
            // The otp string is the argument to fetchUserById, and its ApiResult is posted
            // unchanged.
            val result = verifyUserEmailAddressUseCase.fetchUserById(otp)
            otpVerificationResult.postValue(result)
        }
    }
    /**
     * Writes to the same LiveData as verifyEmailOtp, so an observer can't tell which flow produced
     * a result, and with overlapping calls the last post wins.
     */
    fun verifyPhoneOtp(phoneNumber: String, otp: String) = viewModelScope.launch {
        otpVerificationResult.postValue(ApiResult.Loading)
        val repository = registerVerificationUseCase.repository
        val result = withContext(Dispatchers.IO) {
            repository.verifyPhoneNumberCode(phoneNumber, otp)
        }
        otpVerificationResult.postValue(result)
    }
    /** The password flag and the captcha flag that verificationState merges, under the names the Java helpers use. */
    @JvmField val passwordNotEmpty = isPhoneVerified
    /**
     * Not a separate flag: setting registerEnabled also sets isLoading and feeds
     * verificationState.
     */
    @JvmField val registerEnabled = isLoading
}
