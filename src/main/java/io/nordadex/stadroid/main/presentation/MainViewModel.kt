/*
 * Holds the main screen's state as LiveData and shared flows, on top of the login state and user
 * settings it gets from AuthStateViewModel. When it is built, it posts the stored maintenance flag
 * and starts a remote config fetch in viewModelScope. A change to the stored "jwtToken" key
 * republishes the login state and, while a token exists, reloads the user. The suspending helpers
 * pass this view model to continuation objects for the changelog, the notification count and the
 * user refresh. populateVerificationSteps turns the current user and verification status into
 * label/value pairs once both are set.
 */
package io.nordadex.stadroid.main.presentation

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import app.di2.ServiceContainer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import notification.usecase.NotificationCountRepository
import app.remoteconfig.FetchRemoteConfigUseCase
import app.usecase.TransferHolder
import app.usecase.UserFetcher
import app.usecase.UserLoader
import app.usecase.UserProfileLoader
import app.ui4.VersionNumber
import app.main.coroutines.NotificationCountContinuation
import app.main.coroutines.UpdateChangeLogContinuation
import app.main.coroutines.refreshMeJob
import io.nordadex.stadroid.data.ApiResult
import app.wallet.usecase.SyncUseCase

/**
 * Hilt supplies every argument. settings goes only to the AuthStateViewModel constructor, and the
 * members below read userSettings and isLoggedIn, which this class does not declare.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val getMeUseCase: UserProfileLoader,
    val meUseCase: UserFetcher,
    val paymentMethodUseCase: SyncUseCase,
    val getChangeLogUseCase: ServiceContainer,
    val getNotificationCountUseCase: NotificationCountRepository,
    val getUserVerificationStatusUseCase: TransferHolder,
    val websocketClient: StemeraldV2WebsocketClient,
    val refreshMeUseCase: UserLoader,
    val fetchConfigUseCase: FetchRemoteConfigUseCase,
    settings: UserSettings
) : AuthStateViewModel(settings) {

    var notificationCount = MutableLiveData<Int>()
    val verificationStatus = MutableLiveData<UserVerificationStatus?>()
    val user = MutableLiveData<User?>()
    @JvmField
    val refreshEvents = MutableSharedFlow<ApiResult<*>>()
    /**
     * Only populateVerificationSteps writes this, replacing the whole list each time.
     */
    val verificationSteps = MediatorLiveData<List<Pair<String?, String?>>>()

    // an update is required when the configured minimum version is above 2.0.5
    val requiresUpdate = VersionNumber(settings.settingsPrefs.getString("android_min_version_code","0") ?: "") > VersionNumber("2.0.5")
    /**
     * It starts as false until the init block posts the stored flag.
     */
    val maintenanceMode = MutableLiveData<Boolean>(false)
    val userEvents = MutableSharedFlow<Unit>()
    val configEvents = MutableSharedFlow<ApiResult<*>>()

    /** Unread notifications, shown as the badge on the toolbar bell. */
    val maintenanceCode = MutableLiveData<Int>()

    /** On top-level screens the bell (rather than a back arrow) shows for a signed-in user. */
    val backButtonVisible: LiveData<Boolean> get() = isLoggedIn
    val userInfo: LiveData<User?> get() = user
    val tokenProvider get() = userSettings
    /** What UserInfoFetchJob resets when the user or the status changes: a reload request and the cached KYC status. */
    val directMutableIntLiveData = MutableLiveData<Int>()
    val directKYCVerificationStatus = MutableLiveData<UserVerificationStatus?>()

    /** Settings the alert and update sheets read: the critical alert and the newest app version. */
    inner class AppPreferences {
        // The getter looks up the preferences on each access instead of caching them.
        val sharedPreferences: SharedPreferences get() = userSettings.settingsPrefs
        // apply() writes to disk in the background, so the call returns before the value is
        // persisted.
        fun setHasCriticalAlert(has: Boolean) = sharedPreferences.edit().putBoolean("hasCriticalAlert", has).apply()
        fun getLatestVersion(): String? = userSettings.getAndroidLastVersionCode()
        fun getVersion(): String? = getLatestVersion()
    }

    /**
     * Created once per view model; as an inner class, it keeps a reference to this view model for
     * userSettings.
     */
    val appPreferences = AppPreferences()
    val versionStore get() = appPreferences

    /**
     * A null version is passed on as an empty string.
     */
    suspend fun getUpdateChangeLog(version: String?) = UpdateChangeLogContinuation(this, version ?: "")()

    suspend fun fetchNotificationCount() = NotificationCountContinuation(this)()

    suspend fun refreshMe() = refreshMeJob(this)

    var paymentMethods: LiveData<List<PaymentMethod>> =
        paymentMethodUseCase.observeSyncStatus()

    /**
     * Property initializers and this block run in source order, so this runs after paymentMethods
     * is set and before unverifiedUser exists. postValue delivers the flag later on the main
     * thread rather than at once.
     */
    init {
        maintenanceMode.postValue(userSettings.settingsPrefs.getBoolean("is_in_maintenance_mode", false))
        viewModelScope.launch {
            fetchConfigUseCase.fetchRemoteConfig.fetchConfig()
        }
    }

    val unverifiedUser = MutableLiveData<User>()

    /**
     * Only the "jwtToken" key is acted on. When the token is removed, observers get the logged-out
     * state and no reload starts.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if(key == "jwtToken") {
            isLoggedIn.postValue(userSettings.hasJwtToken())
            if(userSettings.hasJwtToken())
                viewModelScope.launch {
                    refreshMeUseCase.loadUser()
                }
        }
    }


    companion object {
        const val FORCE_LOAD = 1

        /**
         * Does nothing unless both verificationStatus and user already hold values. It assigns
         * .value, so it must run on the main thread. A user with state 0 is also published to
         * unverifiedUser. A user without evidence gets null names, gender and birth date.
         */
        @JvmStatic fun populateVerificationSteps(viewModel: MainViewModel) {
            // Uses the device locale, so 5 March 1990 renders as "05 Mar 1990" in English.
            val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            if (viewModel.verificationStatus.value != null && viewModel.user.value != null) {
                viewModel.verificationStatus.value?.let { status ->
                    viewModel.user.value!!.let { _user ->
                        if (_user.state == 0) {
                            viewModel.unverifiedUser.value = _user
                        }
                        viewModel.verificationSteps.value = listOf(
                            Pair("verificationStep", status.module),
                            Pair("email", _user.email),
                            Pair("user_id", _user.id.toString()),
                            Pair("first_name", _user.evidence?.firstName),
                            Pair("last_name", _user.evidence?.lastName),
                            Pair("gender", _user.evidence?.gender),
                            Pair("hasSecondFactor", _user.hasSecondFactor.toString()),
                            Pair("isEmailVerified", _user.isEmailVerified.toString()),
                            Pair("isOnboardingCompleted", _user.isOnboardingCompleted.toString()),
                            Pair("tierName", _user.tierName),
                            Pair(
                                "birth_date",
                                _user.evidence?.birthday?.let { formatter.format(it) })
                        )
                    }
                }
            }
        }
    }
}
