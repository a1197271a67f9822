package io.nordadex.stadroid.main.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.main.coroutines.UpdateAppSheetShowListener

@AndroidEntryPoint
class UpdateAppBottomSheetFragment : Hilt_UpdateAppBottomSheetFragment() {

    /**
     * viewModels() scopes this instance to the fragment, so it is a separate MainViewModel from
     * the activity's. Its init block runs again, including the remote config fetch.
     */
    private val viewModel by viewModels<MainViewModel>()

    companion object {
        val INITIAL_STATE = 0
    }

    /**
     * The URI is built from this app's own package name, so the store opens on the page for the
     * installed app.
     */
    private fun goToGooglePlay() = startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_update_app_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the sheet's window to match the parent in both directions.
        dialog?.apply {
            if (window != null) {
                window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        dialog?.setOnShowListener(UpdateAppSheetShowListener)

        // Shown by the fragment manager (CheckForUpdateContinuation), not by navigation: the close dismisses it
        view.findViewById<AppCompatImageView>(R.id.closeIcon).setOnClickListener(app.ui.click.ClickDispatcher2(this, 18))
        view.findViewById<MaterialButton>(R.id.updateButton).setOnClickListener {
            goToGooglePlay()
        }

        // The header is the localized label, a space and the latest version code, for example
        // "<label> 2.1.0".
        view.findViewById<MaterialTextView>(R.id.updateVersion).text = getString(
            R.string.version_changelog
        ) + " " + viewModel.userSettings.getAndroidLastVersionCode()
        // The release notes CheckForUpdateContinuation hands over
        view.findViewById<MaterialTextView>(R.id.updateDescription).text = arguments?.getCharSequence("changeLog")


    }
}
