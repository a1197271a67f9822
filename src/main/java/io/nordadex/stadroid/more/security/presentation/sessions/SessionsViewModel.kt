/*
 * Holds the sessions screen's state in LiveData fields and runs its network calls in
 * viewModelScope, so they are cancelled when the view model is cleared. loadActiveSessions posts
 * Loading and then the fetched result. If the fetch throws, it posts an error string resource
 * instead. terminateSession launches a termination call in the same scope.
 */
package io.nordadex.stadroid.more.security.presentation.sessions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Session
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.launch
import app.usecase.OrderHolder
import sessions.getActiveSessions
import sessions.terminateSessionContinuation
import javax.inject.Inject

@HiltViewModel
class SessionsViewModel @Inject constructor(
    val sessionUseCase: OrderHolder,
    val userSettings: UserSettings
) : ViewModel() {

    val sessionsResult = MutableLiveData<ApiResult<List<Session>>>()
    val errorMessage = MutableLiveData<String>()
    val errorResId = MutableLiveData<Int>()
    val terminateResult = MutableLiveData<ApiResult<Unit>>()

    /**
     * viewModelScope runs on the main dispatcher, so assigning value directly inside the coroutine
     * is allowed.
     */
    fun loadActiveSessions() {
        sessionsResult.value = ApiResult.Loading

        viewModelScope.launch {
                try{
                    sessionsResult.value = sessionUseCase.getActiveSessions()
                }catch (e:Exception){
                    errorResId.value = R.string.error_occured
                }
        }
    }

    /**
     * Returns the launched Job.
     */
    fun terminateSession(sessionId: String) = viewModelScope.launch { terminateSessionContinuation(sessionId) }
}
