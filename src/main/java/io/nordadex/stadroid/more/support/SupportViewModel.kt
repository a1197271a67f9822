/*
 * Keeps the current user in LiveData for the support screen and, on creation, launches loadUser in
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package io.nordadex.stadroid.more.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.profile.data.model.User
import kotlinx.coroutines.launch
import app.support2.loadUser
import app.usecase.UserProfileLoader
import javax.inject.Inject

@HiltViewModel
class SupportViewModel @Inject constructor(
    val meUseCase: UserProfileLoader
) : ViewModel() {

    var userLiveData = MutableLiveData<User>()

    init {
        viewModelScope.launch { loadUser() }
    }

}
