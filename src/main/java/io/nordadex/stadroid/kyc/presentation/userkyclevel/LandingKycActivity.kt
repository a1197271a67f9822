package io.nordadex.stadroid.kyc.presentation.userkyclevel

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * The KYC level landing: hosts UserKycLevelFragment (levels, limits, rewards and FAQ).
 */
@AndroidEntryPoint
class LandingKycActivity : Hilt_LandingKycActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserKycLevelFragment())
                .commit()
        }
    }
}
