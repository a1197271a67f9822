package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the backup code from the provisioning result and lets the user copy it.
 */
@AndroidEntryPoint
class SoftwareSecondFactorStepsBackupFragment : Hilt_SoftwareSecondFactorStepsBackupFragment() {
    lateinit var onComplete: () -> Unit
    lateinit var onBack: () -> Unit
    /**
     * Set only when provisionResult delivers data. The copy button reads it, so tapping copy
     * before then throws.
     */
    lateinit var backupCode: String

    private val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Runs on every view creation, so coming back to this step runs it again.
        viewModel.launchUserRefresh()

        viewModel.provisionResult.observe(viewLifecycleOwner, Observer {
            val status = it ?: return@Observer
            status.data?.let {
                this.backupCode = it.backupCode
                val textView = requireView().findViewById<TextView>(R.id.backup_code)
                textView.text = this.backupCode
            }

            // A provisioning error both shows a snackbar and leaves this step through onBack.
            status.throwable?.let {
                Snackbar.make(requireView(), "Error in 2FA\n${it.localizedMessage}", Snackbar.LENGTH_LONG).show()
                onBack()
            }
        })

        root.findViewById<MaterialButton>(R.id.copy).setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", this.backupCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
        }

        root.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            onComplete()
        }

        // System back goes to onBack instead of the default pop. Being tied to viewLifecycleOwner,
        // the callback is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.software_second_factor_steps_backup, container, false)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
