package app.observers

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.view.ViewGroup
import androidx.transition.TransitionManager
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.main.data.AppsBannersConfig
import io.nordadex.stadroid.profile.data.model.User
import kotlinx.coroutines.delay

suspend fun DashboardHeaderFragment.runBannerTimer(
    bannerList: List<AppsBannersConfig?>?,
    user: User
) {
    // Rotates through the banners forever, one every ten seconds
    while (true) {
        bannerList?.forEach { banner ->
            if (view != null) {
                // Animates the banner change, and is skipped once the fragment has no view.
                TransitionManager.beginDelayedTransition(view as ViewGroup)
            }
            // The email banner is only shown while the user's email is unverified
            if (banner?.cta?.androidLink == "submitEmail"){
                // A skipped email banner still takes its full ten-second slot.
                if(!user.isEmailVerified){
                    showDashboardBanner(banner)
                }
            }else{
                showDashboardBanner(banner)
            }
            // delay is a cancellation point, so cancelling the caller's scope ends the endless
            // loop.
            delay(10000)
        }
    }
}

/** The timer as HeaderObserver launches it on the fragment's lifecycle scope. */
class BannerTimerCoroutine(private val bannerList: List<AppsBannersConfig?>?, private val fragment: DashboardHeaderFragment, private val user: User, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.runBannerTimer(bannerList, user)
}
