/*
 * Holds the loader for the current user and a LiveData that carries the loaded user.
 * ReferralFragment fills it and observes it; the base class takes the settings.
 */
package io.nordadex.stadroid.profile.misc.referral.presentation

import androidx.lifecycle.MutableLiveData
import profile.settings.AuthStateViewModel
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import app.usecase.UserProfileLoader

class InviteFriendsViewModel(
    val getMeUseCase: UserProfileLoader,
    settings: UserSettings
): AuthStateViewModel(settings) {

    val userLiveData = MutableLiveData<User?>()
}
