/*
 * Runs a password reset through the injected use case in viewModelScope and publishes progress and
 * outcome on a single LiveData.
 */
package io.nordadex.stadroid.authentication.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import usecase.ResetPasswordUseCase

class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    settings: UserSettings
) : ViewModel() {
    /**
     * Loading locks the reset form in the fragment; each result after it hands the form back.
     */
    val result: MutableLiveData<ApiResult<Unit>> = MutableLiveData()

    fun resetPassword(token: String, password: String) = viewModelScope.launch {
        // Set synchronously, since viewModelScope starts on the main thread, so observers get
        // Loading before the use case runs.
        result.value = ApiResult.Loading
        result.postValue(resetPasswordUseCase(token, password))
    }
}
