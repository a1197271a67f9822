/*
 * Holds one LiveData per request made by the e-mail sheet and starts each request in
 * viewModelScope, so a request continues when the sheet's view goes away. sendCode sets the e-mail
 * on the account first and asks for a code only when that succeeds; code checks, Google checks and
 * user loading are handed to the SubmitEmail*Coroutine calls. emitEmail pushes a confirmed e-mail
 * into emailEvent, from which submitEmailStatus is derived.
 */
package io.nordadex.stadroid.profile.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.profile.coroutines.SubmitEmailGetUserCoroutine
import app.profile.coroutines.SubmitEmailGoogleVerifyCoroutine
import app.profile.coroutines.SubmitEmailOtpVerifyCoroutine
import app.profile.coroutines.SubmitEmailVerificationCoroutine
import profile.settings.AuthStateViewModel
import app.ui4.SingleEventLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.GoogleVerifyEmailModel
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import app.usecase.CurrentUserLoader
import app.usecase.UserByIdLoader
import app.usecase.UserFetcher
import app.usecase.WalletHolder
import app.auth.usecase.GoogleVerificationUseCase

@HiltViewModel
class SubmitEmailViewModel @Inject constructor(
    val scheduleEmailVerificationCodeUseCase: CurrentUserLoader,
    val verifyUserEmailAddressUseCase: UserByIdLoader,
    val editUserEmailUseCase: WalletHolder,
    val verifyEmailWithGoogleUseCase: GoogleVerificationUseCase,
    val meUseCase: UserFetcher,
    settings: UserSettings
) : AuthStateViewModel(settings) {

    /**
     * Typed ApiResult<*> because sendCode posts the editUserEmail result here when it fails.
     */
    val sendCodeResult = MutableLiveData<ApiResult<*>>()
    val verifyOtpResult = MutableLiveData<ApiResult<User>>()
    val editEmailResult = MutableLiveData<ApiResult<*>>()
    val emailEvent = SingleEventLiveData<String>()
    val googleVerifyResult = MutableLiveData<ApiResult<GoogleVerifyEmailModel>>()
    val googleUserResult = MutableLiveData<ApiResult<User>>()

    /**
     * Sets value directly instead of posting, so callers must be on the main thread; the sheet
     * calls it from LiveData observers, which run there.
     */
    fun emitEmail(email: String) {
        emailEvent.value = email
    }

    /** True once the user's e-mail is set and verified. */
    val submitEmailStatus: LiveData<Boolean> = emailEvent.map { it.isNotEmpty() }

    /**
     * Same as emitEmail.
     */
    fun setEmail(email: String) = emitEmail(email)

    /** Sets the e-mail on the account (POST apiv2/clients), then has a code sent to it. */
    fun sendCode(email: String) = viewModelScope.launch {
        // A failed edit stops here: the result is posted to sendCodeResult, so the sheet shows
        // that error under the e-mail field and no code is requested.
        val edited = editUserEmailUseCase.container.editUserEmail(email)
        if (edited is ApiResult.Success) SubmitEmailVerificationCoroutine() else sendCodeResult.postValue(edited)
    }

    /**
     * Same as sendCode, including the edit step.
     */
    fun submitEmail(email: String) = sendCode(email)

    suspend fun requestVerificationCode() = SubmitEmailVerificationCoroutine()

    /**
     * Each call launches a new coroutine; the result reaches the sheet through verifyOtpResult.
     */
    fun verifyOtp(otp: String) = viewModelScope.launch { SubmitEmailOtpVerifyCoroutine(otp) }

    fun verifyWithGoogle(googleToken: String) = viewModelScope.launch { SubmitEmailGoogleVerifyCoroutine(googleToken) }

    fun getUser() = viewModelScope.launch { SubmitEmailGetUserCoroutine() }
}
