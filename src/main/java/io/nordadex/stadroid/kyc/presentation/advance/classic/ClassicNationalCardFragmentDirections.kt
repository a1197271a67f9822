package io.nordadex.stadroid.kyc.presentation.advance.classic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Navigation from the classic national card screen (back and the change-flow button): both to the methods page (real_kyc.xml, on classicMethodFragment). */
object ClassicNationalCardFragmentDirections {
    fun actionClassicNationalCardFragmentToClassicMelliCardVerificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_classicNationalCardFragment_to_classicMelliCardVerificationFragment)
    fun actionToClassicMelliCardVerificationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_classicMelliCardVerificationFragment)
}
