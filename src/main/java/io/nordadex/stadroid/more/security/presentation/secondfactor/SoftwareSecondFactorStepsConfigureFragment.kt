package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the provisioned secret and offers to copy it or hand it to an authenticator app.
 */
@AndroidEntryPoint
class SoftwareSecondFactorStepsConfigureFragment : Hilt_SoftwareSecondFactorStepsConfigureFragment() {
    /**
     * Assigned only once provisionResult delivers data. The copy and open-app handlers both read
     * it.
     */
    lateinit var secret: String
    lateinit var onComplete: () -> Unit

    private val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        viewModel.launchUserRefresh()

        viewModel.provisionResult.observe(viewLifecycleOwner, Observer {
            val status = it ?: return@Observer
            status.data?.let {
                this.secret = it.secret
                val textView = requireView().findViewById<TextView>(R.id.secret)
                textView.text = this.secret
            }

            // Unlike the backup step, an error here only shows a snackbar and stays on this step.
            status.throwable?.let {
                Snackbar.make(requireView(), "Error in 2FA\n${it.localizedMessage}", Snackbar.LENGTH_LONG).show()
            }
        })

        root.findViewById<MaterialButton>(R.id.copy).setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", this.secret)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
        }

        root.findViewById<AppCompatTextView>(R.id.open_auth_app).setOnClickListener {
            val key = this.secret
            // Hands the secret to an installed authenticator app through the otpauth scheme
            val uri = "otpauth://totp/?secret=$key"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            // Thrown when no installed app handles the otpauth scheme. The user sees the message
            // instead of a crash.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(requireView(), e.localizedMessage.orEmpty(), Snackbar.LENGTH_LONG).show()
            }
        }

        root.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            onComplete()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
