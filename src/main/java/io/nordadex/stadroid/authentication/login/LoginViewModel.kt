/*
 * Drives a login screen in two stages: preLogin or loginWithGoogle posts a pre-login result, then
 * login exchanges a token plus one-time codes for a JWT. Each request runs on viewModelScope, does
 * its network call on an IO dispatcher and posts a Loading event followed by the outcome, each
 * wrapped in Event. The two first-stage calls share one job, so only the newest first-stage
 * request reports its result, while login is not tracked and its calls may overlap. A successful
 * login saves the token and refreshes markets before its result is posted, so observers reacting
 * to success find the token already stored.
 */
package io.nordadex.stadroid.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.LoginUseCase
import livedata.mergeLiveData
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.di.Bridged
import io.nordadex.stadroid.profile.data.model.GoogleVerificationStatus
import io.nordadex.stadroid.profile.data.model.PreLoginResponse
import io.nordadex.stadroid.profile.data.model.TokenResponse
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.provider.MarketListResultProvider
import app.market.repository.RefreshMarketsCoroutine
import app.profile.repository.UserRepository
import app.profile.repository.login
import app.profile.repository.loginWithGoogle
import app.profile.repository.preLogin
import app.usecase.CurrentUserLoader
import app.usecase.UserFetcher

class LoginViewModel(
    @Bridged userRepository: UserRepository,
    private val refreshMarketsUseCase: MarketListResultProvider,
    val googleActionsUseCase: AuthRepository,
    val loginUseCase: LoginUseCase,
    val scheduleEmailVerificationCodeUseCase: CurrentUserLoader,
    val meUseCase: UserFetcher,
    val userSettings: UserSettings
) : ViewModel() {

    // Shared by Google login and pre-login; a new request cancels the previous one
    private lateinit var loginJob: Job
    /**
     * Receives the outcomes of both preLogin and loginWithGoogle, so observers cannot tell which
     * call produced a given event.
     */
    private val _preLoginResult = MutableLiveData<Event<ApiResult<PreLoginResponse>>>()
    val preLoginResult: LiveData<Event<ApiResult<PreLoginResponse>>>
        get() = _preLoginResult

    val loginResultLiveData = MutableLiveData<Event<ApiResult<TokenResponse>>>()
    @JvmField
    val isEmailLoading = MutableLiveData<Boolean>()
    @JvmField
    val isSmsLoading = MutableLiveData<Boolean>()
    @JvmField
    val isTotpLoading = MutableLiveData<Boolean>()

    /**
     * Built from the three OTP loading flags; how they combine is decided by mergeLiveData.
     */
    val isFormValid = isEmailLoading.mergeLiveData(isSmsLoading, isTotpLoading)
    val scheduleVerificationResult = MutableLiveData<ApiResult<Unit>>()

    val googleVerificationStatus =
        MutableLiveData<Event<ApiResult<GoogleVerificationStatus>>>()

    val meResult = MutableLiveData<ApiResult<User>>()

    fun loginWithGoogle(googleToken: String?) {
        // The isInitialized check avoids an UninitializedPropertyAccessException on the first
        // request, since loginJob is lateinit. Cancelling an older job makes its withContext throw
        // when it resumes, so its stale result is not posted over the new one.
        if (::loginJob.isInitialized) loginJob.cancel()
        loginJob = viewModelScope.launch {
            _preLoginResult.postValue(Event(ApiResult.Loading))
            // Unlike preLogin, this uses the dispatcher supplied by the repository rather than
            // Dispatchers.IO.
            val result = withContext(googleActionsUseCase.userRepository.ioDispatcher) {
                googleActionsUseCase.userRepository.loginWithGoogle(googleToken)
            }
            _preLoginResult.postValue(Event(result))
        }
    }

    fun preLogin(
        email: String?,
        mobilePhone: String?,
        password: String,
        captchaResponse: String?,
        captchaProvider: String?
    ) {
        if (::loginJob.isInitialized) loginJob.cancel()

        loginJob = viewModelScope.launch {
            _preLoginResult.postValue(Event(ApiResult.Loading))
            val result = withContext(Dispatchers.IO) {
                loginUseCase.userRepository.preLogin(
                    email,
                    mobilePhone,
                    password,
                    captchaResponse,
                    captchaProvider
                )
            }
            _preLoginResult.postValue(Event(result))
        }
    }

    fun login(
        token: String,
        smsOtp: String,
        emailOtp: String,
        tOtp: String
    ) {
        // No job is kept here, so repeated calls run concurrently and each posts its own result in
        // the order they complete.
        viewModelScope.launch {
            loginResultLiveData.postValue(Event(ApiResult.Loading))
            val result = withContext(Dispatchers.IO) {
                loginUseCase.userRepository.login(token, smsOtp, emailOtp, tOtp)
            }
            if (result is ApiResult.Success) {
                // The token may be null if the success carries no response; it is passed on as is.
                userSettings.saveJwtToken(result.response?.token)
                RefreshMarketsCoroutine(refreshMarketsUseCase.repository).refreshMarkets()
            }
            loginResultLiveData.postValue(Event(result))
        }
    }
}
