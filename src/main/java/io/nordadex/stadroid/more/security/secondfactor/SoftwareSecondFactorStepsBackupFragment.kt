/*
 * Fetches a provisioning URI from stemeraldApiClient on an IO coroutine once the view exists, and
 * keeps it in provisionUri. It then posts back to the UI thread to fill the code text with the
 * URI's secret parameter and to set a 512 by 512 bitmap made from the URI on the image view. The
 * copy button reads the same field at click time, so it gets null until the request has succeeded.
 * The next button only runs dismissAction.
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
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.stemeraldApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import errors.unjustifiedSilence

class SoftwareSecondFactorStepsBackupFragment : Fragment() {
    /**
     * Set only after a successful request and never cleared, so it stays null when the request
     * fails.
     */
    private var provisionUri: String? = null
    /**
     * Run by the next button; when it is null the click does nothing.
     */
    var dismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.software_second_factor_steps_backup, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // The network wait happens off the main thread, and each view change is posted back with
        // runOnUiThread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = stemeraldApiClient.provisionSecondFactor().await()
                unjustifiedSilence {
                    provisionUri = result.uri
                }
                // A null activity means the fragment is detached, and the update is skipped; view
                // can also be null if the view was destroyed meanwhile.
                activity?.runOnUiThread {
                    // A URI without a secret parameter shows an empty text; whitespace around the
                    // value is trimmed.
                    this@SoftwareSecondFactorStepsBackupFragment.view
                        ?.findViewById<TextView>(R.id.txt_authenticateCode)
                        ?.run { text = Uri.parse(provisionUri)?.getQueryParameter("secret")?.trim() ?: "" }
                    this@SoftwareSecondFactorStepsBackupFragment.view
                        ?.findViewById<ImageView>(R.id.img_qrcode)?.run {
                            val qrCodeBuilder = d00.b_2(provisionUri)
                            // Black and transparent are passed here, where the configure step
                            // passes black and white.
                            qrCodeBuilder.c(Color.BLACK, Color.TRANSPARENT)
                            qrCodeBuilder.c = 512
                            qrCodeBuilder.d = 512
                            setImageBitmap(qrCodeBuilder.a())
                        }
                }
            } catch (ex: Exception) {
                // Only failures thrown on the coroutine land here; code inside the runOnUiThread
                // blocks runs later on the main thread, outside this try.
                Timber.e(ex)
                // Nothing is shown if the fragment is no longer attached when the failure
                // arrives.
                activity?.runOnUiThread {
                    view?.let { Snackbar.make(it, R.string.error_occured, Snackbar.LENGTH_LONG).show() }
                }
            }
        }

        root.apply {
            findViewById<MaterialButton>(R.id.copy).setOnClickListener {
                copySontentToClipboard(
                    provisionUri,
                    getString(R.string.software_second_factor_step_backup_authenticate_secret_code_title)
                )
            }
            findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                dismissAction?.invoke()
            }
        }
    }
}
