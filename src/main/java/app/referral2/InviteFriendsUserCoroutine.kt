/*
 * Fetches the current user through the view model's use case and stores it in its user live data.
 */
package app.referral2

import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsViewModel

class InviteFriendsUserCoroutine(private val model: InviteFriendsViewModel) {

    suspend operator fun invoke() {
        model.userLiveData.value = model.getMeUseCase.getUser()
    }

}
