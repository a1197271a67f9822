package io.nordadex.stadroid.kyc.presentation.userkyclevel

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The KYC level landing: hosts UserKycLevelFragment (levels, limits, rewards and FAQ) as the start of its graph
 * (res/xml/landing_kyc.xml), whose banner action navigates.
 */
@AndroidEntryPoint
class LandingKycActivity : Hilt_LandingKycActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NavHostFragment.create(R.navigation.landing_kyc))
                .commit()
        }
    }
}
