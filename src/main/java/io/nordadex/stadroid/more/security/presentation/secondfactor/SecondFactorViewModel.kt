/*
 * Holds the LiveData results that the second-factor screens observe, and starts each server action
 * in viewModelScope. Because of that scope, a request keeps running after the screen that started
 * it is left, and it is cancelled when the graph-scoped model is cleared. Each action method
 * returns the launched Job and builds a continuation object inside the coroutine, handing it this
 * model and any user input.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.SecondFactorProvision
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.usecase.BalanceHolder
import app.usecase.UserFetcher
import app.usecase.UserLoader
import app.profile.repository.refreshMe
import app.secondfactor.coroutines.DisableSecondFactorContinuation
import app.secondfactor.coroutines.EnableSecondFactorContinuation
import app.secondfactor.coroutines.ProvisionSecondFactorContinuation

@HiltViewModel
class SecondFactorViewModel @Inject constructor(
    val meUseCase: UserFetcher,
    private val refreshMeUseCase: UserLoader,
    val secondFactorUseCase: BalanceHolder,
    val userSettings: UserSettings
) : ViewModel() {
    /**
     * Nothing in this class writes these four results. SecondFactorFragment sets userResult, and
     * the disable screen clears and observes disableResult.
     */
    val provisionResult = MutableLiveData<ApiResult<SecondFactorProvision>>()
    val userResult = MutableLiveData<ApiResult<User>>()
    val disableResult = MutableLiveData<ApiResult<Unit>>()
    val enableResult = MutableLiveData<ApiResult<Unit>>()

    fun disableSecondFactor(otp: String, password: String) = viewModelScope.launch {
        DisableSecondFactorContinuation(this@SecondFactorViewModel, otp, password)
    }

    /** PROVISION apiv2/clients/secondfactors: a new TOTP secret (in the otpauth uri) for the setup steps. */
    fun launchUserRefresh() = viewModelScope.launch {
        ProvisionSecondFactorContinuation(this@SecondFactorViewModel, null)
    }

    /** ENABLE apiv2/clients/secondfactors with the app's first code. */
    fun enableSecondFactor(otp: String) = viewModelScope.launch {
        EnableSecondFactorContinuation(this@SecondFactorViewModel, otp)
    }

    /**
     * Called after a successful disable and from the final enable step, just before leaving the
     * screen. Running in viewModelScope lets it finish after that screen is gone.
     */
    fun refreshMe() = viewModelScope.launch {
        refreshMeUseCase.container.refreshMe()
    }
}
