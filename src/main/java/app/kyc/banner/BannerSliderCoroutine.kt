package app.kyc.banner

import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment
import io.nordadex.stadroid.main.data.AppsBannersConfig
import kotlinx.coroutines.delay

/** Shows the KYC level screen's banners in turn (5 s each) for as long as the calling scope runs. */
suspend fun BannerSliderCoroutine(banners: List<AppsBannersConfig>, fragment: UserKycLevelFragment) {
    while (true) for (banner in banners) { fragment.showLandingBanner(banner); delay(5000) }
}
