/*
 * Shows the install step. Two buttons open store targets through Navigator, and the next button
 * runs dismissAction. The page description is built from a string resource through spanText and
 * setSpanKey. The action given to setSpanKey navigates to SelectSoftwareSecondFactor, and
 * LinkMovementMethod is set so that taps can reach clickable spans in the text.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.R
import io.nordadex.stadroid.profile.BaseSettingFragment
import androidx.navigation.Navigator
import text.setSpanKey
import text.spanText
import util.NavigationTarget

class SoftwareSecondFactorStepsInstallFragment : BaseSettingFragment() {
    /**
     * Run by the next button; a null value makes the click do nothing.
     */
    var dismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.software_second_factor_steps_install, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        root.apply {
            findViewById<MaterialButton>(R.id.download_google_authenticator).setOnClickListener {
                Navigator.open(this@SoftwareSecondFactorStepsInstallFragment, NavigationTarget.URLGotoGooglePlay)
            }
            findViewById<MaterialButton>(R.id.download_authy).setOnClickListener {
                Navigator.open(this@SoftwareSecondFactorStepsInstallFragment, NavigationTarget.URLGotoAppStoreAuthy)
            }
            findViewById<MaterialButton>(R.id.next_to_configure).setOnClickListener {
                dismissAction?.invoke()
            }
        }

        // text
        root.apply {
            // Without a movement method, a TextView does not pass taps to clickable spans.
            findViewById<MaterialTextView>(R.id.page_description).movementMethod = LinkMovementMethod.getInstance()
            // The string is first passed through spanText, and the result is wrapped so that spans
            // can be attached to it.
            var spannedText = SpannableString(
                spanText(getString(R.string.software_second_factor_step_install_authenticate_instruction))
            )
            // Receives the spannable together with the navigation action to attach.
            setSpanKey(spannedText) {
                Navigator.open(this@SoftwareSecondFactorStepsInstallFragment, NavigationTarget.SelectSoftwareSecondFactor)
            }
            // Assigned only after setSpanKey has worked on spannedText, so the shown text is the
            // processed version.
            findViewById<MaterialTextView>(R.id.page_description).text = spannedText
        }
    }
}
