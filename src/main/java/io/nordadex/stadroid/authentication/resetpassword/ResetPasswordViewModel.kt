package io.nordadex.stadroid.authentication.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import usecase.ResetPasswordUseCase

class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    settings: UserSettings
) : ViewModel() {
    /**
     * Each value posted here re-enables the reset form in the fragment.
     */
    val result: MutableLiveData<ApiResult<Unit>> = MutableLiveData()
}
