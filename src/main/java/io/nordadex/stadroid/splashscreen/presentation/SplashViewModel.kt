/*
 * Exposes the remote-config fetch as LiveData: each fetchConfig call sets Loading and then
 * replaces it with whatever the use case returns. The activity passes the whole view model to its
 * coin-name and app-data coroutines, which is why those two use cases are public vals.
 */
package io.nordadex.stadroid.splashscreen.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.remoteconfig.FetchRemoteConfigUseCase
import usecase.GetUserUseCase
import app.remoteconfig.ObserveCurrencyUseCase
import app.remoteconfig.SyncRemoteConfigUseCase
import profile.settings.AuthStateViewModel

@HiltViewModel
class SplashViewModel
@Inject constructor(
    userSettings: UserSettings,
    getUserUseCase: GetUserUseCase,
    private val fetchConfigUseCase: FetchRemoteConfigUseCase,
    val getCoinNameUseCase: ObserveCurrencyUseCase,
    val sendAppDataUseCase: SyncRemoteConfigUseCase

    ) : AuthStateViewModel(userSettings) {

    private val mutableResult = MutableLiveData<ApiResult<*>?>()
    val result: LiveData<ApiResult<*>?> = mutableResult

    fun fetchConfig() {
        // viewModelScope runs on the main thread, so value can be set directly; overlapping calls
        // from repeated retries each set their own result, in the order the calls complete.
        viewModelScope.launch {

            mutableResult.value = ApiResult.Loading
            mutableResult.value = fetchConfigUseCase.fetchRemoteConfig.fetchConfig()

        }
    }
}
