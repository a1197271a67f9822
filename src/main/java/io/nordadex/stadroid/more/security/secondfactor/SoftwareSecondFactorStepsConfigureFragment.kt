/*
 * Runs the same flow as the backup step. It fetches a provisioning URI on an IO coroutine, stores
 * it in provisionUri, and posts back to the UI thread to show the URI's secret parameter and a 512
 * by 512 bitmap made from the URI. The copy button, the open_auth_app text and the next button are
 * wired at once, so the first two can fire while provisionUri is still null. A failure shows a
 * snackbar and is then passed to reportFailure with a ConfigureFailureHandler for this fragment.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import common.ConfigureFailureHandler
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.stemeraldApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import util.reportFailure
import errors.unjustifiedSilence

class SoftwareSecondFactorStepsConfigureFragment : Fragment() {
    /**
     * Stays null until the request succeeds, and is read by both the copy and the deep-link
     * listeners.
     */
    private var provisionUri: String? = null
    var dismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.software_second_factor_steps_configure, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The await suspends the IO coroutine, not the main thread.
                val result = stemeraldApiClient.provisionSecondFactor().await()
                unjustifiedSilence {
                    provisionUri = result.uri
                }
                // Skipped when the fragment has lost its activity; view lookups also tolerate a
                // destroyed view.
                activity?.runOnUiThread {
                    this@SoftwareSecondFactorStepsConfigureFragment.view
                        ?.findViewById<TextView>(R.id.txt_authenticateCode)
                        ?.run { text = Uri.parse(provisionUri)?.getQueryParameter("secret")?.trim() ?: "" }
                    this@SoftwareSecondFactorStepsConfigureFragment.view
                        ?.findViewById<ImageView>(R.id.img_qrcode)?.run {
                            val qrCodeBuilder = d00.b_2(provisionUri)
                            // Black and white are passed here, where the backup step passes black
                            // and transparent.
                            qrCodeBuilder.c(Color.BLACK, Color.WHITE)
                            qrCodeBuilder.c = 512
                            qrCodeBuilder.d = 512
                            setImageBitmap(qrCodeBuilder.a())
                        }
                }
            } catch (ex: Exception) {
                // Exceptions thrown inside the posted UI blocks do not reach this catch.
                Timber.e(ex)
                activity?.runOnUiThread {
                    view?.let { Snackbar.make(it, R.string.error_occured, Snackbar.LENGTH_LONG).show() }
                }
                // Runs after the snackbar has been posted and is still on the IO thread.
                // When the fragment is detached the snackbar is skipped and this line is still reached.
                reportFailure(ex, ConfigureFailureHandler(this@SoftwareSecondFactorStepsConfigureFragment, null))
            }
        }

        root.apply {
            findViewById<MaterialButton>(R.id.copy).setOnClickListener {
                copySontentToClipboard(
                    provisionUri,
                    getString(R.string.software_second_factor_step_backup_authenticate_secret_code_title)
                )
            }
            findViewById<AppCompatTextView>(R.id.open_auth_app).setOnClickListener {
                // Gets the current provisionUri together with an error message string meant for
                // when no valid authenticator app is found.
                launchDeepLink(
                    provisionUri,
                    getString(R.string.software_second_factor_error_android_no_valid_auth_app)
                )
            }
            findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                dismissAction?.invoke()
            }
        }
    }
}
