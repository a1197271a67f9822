package io.nordadex.stadroid.kyc.presentation.basic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Navigation from the basic-KYC result: on to the advance-KYC method choice. */
object NeedToCompleteVerificationFragmentDirections {
    fun basicAuthToAdvancedAuthFragment(): NavDirections = ActionOnlyNavDirections(R.id.advanceVerificationFlowFragment)
}
