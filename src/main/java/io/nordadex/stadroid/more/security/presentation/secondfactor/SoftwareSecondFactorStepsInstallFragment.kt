/*
 * First step of the setup. It offers store links for two authenticator apps and a button that
 * moves on to configuration through onNext. Each link opens its store page with an implicit
 * ACTION_VIEW intent, and the layout is inflated in onCreateView.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.profile.BaseSettingFragment

class SoftwareSecondFactorStepsInstallFragment : BaseSettingFragment() {
    /**
     * Assigned by the host and invoked only from the next button.
     */
    lateinit var onNext: () -> Unit

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        root.findViewById<MaterialButton>(R.id.download_google_authenticator).setOnClickListener {
            // The store page is selected by the app's package id in the URL's id parameter; the
            // system routes the intent to an app that can show it.
            val url = "https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        root.findViewById<MaterialButton>(R.id.download_authy).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.authy.authy")))
        }

        root.findViewById<MaterialButton>(R.id.next_to_configure).setOnClickListener {
            onNext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.software_second_factor_steps_install, container, false)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
