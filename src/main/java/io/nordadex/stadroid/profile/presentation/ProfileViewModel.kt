/*
 * Holds the profile screen's state across view recreation: LiveData for the user, a user update,
 * evidences, verification status, the email and a flag, plus fields the fragment writes, such as
 * the last loaded user and a name. The fragment starts most fetches itself through the public use
 * case properties and posts their results into these LiveData. The init block only starts a user
 * refresh and a national-code load and posts the email taken from the stored JWT payload.
 */
package io.nordadex.stadroid.profile.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.usecase.GoogleVerificationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.launch
import profile.settings.AuthStateViewModel
import app.usecase.ActivityHolder
import app.usecase.AddressHolder
import app.usecase.CurrentUserLoader
import app.usecase.KycHolder
import app.usecase.TransferHolder
import app.usecase.UserByIdLoader
import app.usecase.UserFetcher
import app.usecase.UserLoader
import app.usecase.UserProfileLoader
import app.usecase.UserSyncUseCase
import app.usecase.WalletHolder
import app.profile.coroutines.ProfileEvidenceCoroutine
import app.profile.coroutines.ProfileGetUserCoroutine
import app.profile.coroutines.ProfileLogoutCoroutine
import app.profile.coroutines.ProfileVerificationStatusCoroutine
import app.profile.repository.getNationalCodeCoroutine

/**
 * Hilt supplies every constructor argument; userSettings is passed to AuthStateViewModel, and the
 * fragment reads it back as viewModel.userSettings.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    getMeUseCase: UserProfileLoader,
    val getMyEvidencesUseCase: ActivityHolder,
    val getUserVerificationStatusUseCase: TransferHolder,
    val logoutUseCase: UserSyncUseCase,
    val websocketClient: StemeraldV2WebsocketClient,
    scheduleEmailVerificationCodeUseCase: CurrentUserLoader,
    verifyUserEmailAddressUseCase: UserByIdLoader,
    editUserEmailUseCase: WalletHolder,
    verifyEmailWithGoogleUseCase: GoogleVerificationUseCase,
    val refreshMeUseCase: UserLoader,
    val getNationalCodeUseCase: KycHolder,
    refreshUserVerificationStatusUseCase: AddressHolder,
    val meUseCase: UserFetcher,

    userSettings: UserSettings,
) : AuthStateViewModel(userSettings) {

    @JvmField
    var lastPhone: String? = null
    var lastEmail: String? = null
    /**
     * Set by the fragment on each successful user load and read back to redraw the card without a
     * new fetch.
     */
    @JvmField var user: User? = null
    val emailLiveData = MutableLiveData<String>()
    val flagLiveData = MutableLiveData<Boolean>()
    val verificationStatusLiveData = MutableLiveData<UserVerificationStatus>()
    val evidencesLiveData = MutableLiveData<ApiResult<Evidence>>()
    @JvmField var username: String? = null  // the name last shown, for the loading state (StateObserver kind 9, FragmentEventObserver)
    /**
     * Delegates to the username property reference, so reading or writing either name uses the
     * same field.
     */
    var cachedUsername by this::username
    /**
     * Written by postValue from the fetch coroutines and by direct value assignment from the
     * fragment's click handler.
     */
    val userLiveData = MutableLiveData<ApiResult<User>>()
    val userUpdateLiveData = MutableLiveData<ApiResult<User>>()

    /**
     * Runs once per view model, not per resume; postValue delivers the email on a later main-loop
     * pass, and a missing payload or email posts null.
     */
    init {
        viewModelScope.launch { refreshMeUseCase.loadUser() }
        emailLiveData.postValue(userSettings.getJwtPayload()?.email)
        viewModelScope.launch { getNationalCodeUseCase.container.getNationalCodeCoroutine() }
    }

    /**
     * These three are suspend functions that build and return a coroutine helper; logout is the
     * only one that is not suspend and the only one given viewModelScope.
     */
    suspend fun getUser() = ProfileGetUserCoroutine()

    suspend fun getEvidence() = ProfileEvidenceCoroutine()

    suspend fun refreshVerificationStatus() = ProfileVerificationStatusCoroutine()

    fun logout() = ProfileLogoutCoroutine(viewModelScope)
}
