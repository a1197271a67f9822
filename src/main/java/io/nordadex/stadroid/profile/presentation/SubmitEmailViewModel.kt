package io.nordadex.stadroid.profile.presentation

import androidx.lifecycle.MutableLiveData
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
import verification.GoogleVerificationUseCase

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
     * The fragment posts these results. LiveData replays the last value to an observer that
     * registers later.
     */
    val sendCodeResult = MutableLiveData<ApiResult<Unit>>()
    val verifyOtpResult = MutableLiveData<ApiResult<User>>()
    val editEmailResult = MutableLiveData<ApiResult<Unit>>()
    val emailEvent = SingleEventLiveData<String>()
    val googleVerifyResult = MutableLiveData<ApiResult<GoogleVerifyEmailModel>>()
    val googleUserResult = MutableLiveData<ApiResult<User>>()

    fun emitEmail(email: String) {
        // Setting value must happen on the main thread. The fragment calls this from a LiveData
        // observer, which runs there.
        emailEvent.value = email
    }
}
