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

@HiltViewModel
class RegisterWithGoogleViewModel @Inject constructor(
    private val registerWithGoogleUseCase: RegisterWithGoogleUseCase,
    val userSettings: UserSettings,
) : ViewModel() {


    /**
     * The register fragment observes this through RegisterResultHandler.
     */
    val tokenResult = MutableLiveData<Event<ApiResult<TokenResponse>>>()
    val isLoading = MutableLiveData<Boolean?>()
    val isError = MutableLiveData<Boolean?>()
    val isEmailEntered = MutableLiveData<Boolean>()
    val isPasswordEntered = MutableLiveData<Boolean>()

    suspend fun registerWithGoogle(googleToken: String, password: String, referralCode: String?) {
        isLoading.postValue(true)
        tokenResult.postValue(Event(ApiResult.Loading))
        val result = registerWithGoogleUseCase(googleToken, password, referralCode)
        isError.postValue(result !is ApiResult.Success)
        isLoading.postValue(false)
        tokenResult.postValue(Event(result))
    }
    /**
     * This merges isLoading and isError into one stream. The fragment drives its button state from
     * it via ButtonStateObserver.
     */
    val combinedState =
        isLoading.mergeLiveData(isError) as MediatorLiveData<Boolean?>
}
