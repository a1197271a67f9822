/*
 * Backs the change-password form. Two fill flags feed isFormFilled. changePassword runs the
 * request in viewModelScope and publishes Loading, then the call's ApiResult, on
 * changePasswordResult for the screen to observe.
 */
package io.nordadex.stadroid.more.security.presentation.changepassword

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.ContainerHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    val changePasswordUseCase: ContainerHolder
) : ViewModel() {

    @JvmField
    val isConfirmPasswordFilled = MutableLiveData(false)
    @JvmField
    val isNewPasswordFilled = MutableLiveData(false)

    /** The change button is enabled while both fields hold text. */
    val isFormFilled = MediatorLiveData<Boolean>().apply {
        // Recomputes from both current values whichever source fires; a null flag counts as
        // unfilled, so new=true with confirm=null gives false.
        val update = { _: Boolean? -> value = isConfirmPasswordFilled.value == true && isNewPasswordFilled.value == true }
        addSource(isConfirmPasswordFilled, update)
        addSource(isNewPasswordFilled, update)
    }

    val changePasswordResult = MutableLiveData<ApiResult<Any?>>()

    /** CHANGE apiv2/clients/passwords through UserRepository.changePassword. */
    fun changePassword(currentPassword: String, newPassword: String) = viewModelScope.launch {
        // Posted first, so observers see Loading until the result replaces it.
        changePasswordResult.value = ApiResult.Loading
        changePasswordResult.value = changePasswordUseCase.container.changePassword(currentPassword, newPassword)
    }
}
