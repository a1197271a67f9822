/*
 * Holds the state for Google registration: a tokenResult stream for the fragment's result handler
 * and two input flags merged into combinedState. Registration itself is a suspend function that
 * delegates to a top-level helper.
 */
package io.nordadex.stadroid.authentication.register

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.TokenResponse
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import livedata.mergeLiveData
import registration.RegisterWithGoogleUseCase
import app.authentication.register.registerWithGoogleCoroutine

@HiltViewModel
class RegisterWithGoogleViewModel @Inject constructor(
    val registerWithGoogleUseCase: RegisterWithGoogleUseCase,
    val userSettings: UserSettings,
) : ViewModel() {


    /**
     * The fragment observes this through EventObserver.
     */
    val tokenResult = MutableLiveData<Event<ApiResult<TokenResponse>>>()
    @JvmField
    val isEmailEntered = MutableLiveData<Boolean?>()
    @JvmField
    val isPasswordEntered = MutableLiveData<Boolean?>()

    /**
     * Unlike RegisterViewModel's methods, this launches nothing: it is suspend, so the caller must
     * supply the coroutine scope.
     */
    suspend fun registerWithGoogle(googleToken: String, password: String, referralCode: String?) =
        registerWithGoogleCoroutine(googleToken, password, referralCode)

    /**
     * This merges isEmailEntered and isPasswordEntered into one stream. The fragment drives its button state from
     * it via ButtonStateObserver.
     */
    val combinedState =
        isEmailEntered.mergeLiveData(isPasswordEntered) as MediatorLiveData<Boolean?>
}
