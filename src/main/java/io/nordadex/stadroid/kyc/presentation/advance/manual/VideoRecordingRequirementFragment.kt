package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.listeners.ClickHandler
import app.liveness.DispatchingClickListener
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kyc.video.RequirementBackCallback

@AndroidEntryPoint
class VideoRecordingRequirementFragment :
    Hilt_VideoRecordingRequirementFragment(R.layout.fragment_video_recording_requirement) {

    private val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity, so this label and its visibility persist after this
        // fragment's view is gone.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_type)
            .apply {
                isVisible = true
                text = getString(R.string.recording_video)
            }

        requireView().findViewById<MaterialButton>(R.id.startVrVerification).setOnClickListener(ClickHandler(this, 9))
        requireView().findViewById<Button>(R.id.changeMethod)
            .setOnClickListener(DispatchingClickListener(this, 14))

        // Tied to viewLifecycleOwner, so this back handling applies only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            RequirementBackCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
