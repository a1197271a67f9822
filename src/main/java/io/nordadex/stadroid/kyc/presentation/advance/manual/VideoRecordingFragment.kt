/*
 * Runs the video-recording verification flow as a series of child fragments swapped into one
 * container, with a two-item stepper header above them. The step number comes from the shared view
 * model's progress LiveData. Each value calls showStep, which picks the child fragment, restyles
 * the header for that step and replaces the container's content. Step 0 is shown directly in
 * onViewCreated before any value is observed. A methodChange emission leaves the flow by popping
 * back to the advance verification flow destination.
 */
package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.exbito.app.R

import dagger.hilt.android.AndroidEntryPoint

import views.setTextColorRes

import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceMethodCompleteFragment

import kotlinx.android.synthetic.main.fragment_video_recording.*

@AndroidEntryPoint(Fragment::class)
class VideoRecordingFragment :
    Hilt_VideoRecordingFragment(R.layout.fragment_video_recording) {
    companion object {
        /**
         * Step shown when the view is first created; 0 selects the national-card fragment and its
         * header styling.
         */
        const val DEFAULT_STEP = 0
    }

    // Shared by all steps of the real_kyc navigation graph
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Called before observing so the container is filled at once; if progress already holds a
        // value, the observer replaces this step right after.
        showStep(DEFAULT_STEP)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so showStep
        // never touches header views that are gone.
        viewModel.progress.observe(viewLifecycleOwner, Observer {
            showStep(it)
        })
        // "Change method" on the card step: back to the methods page, as on the requirement page.
        viewModel.methodChange.observe(viewLifecycleOwner) { findNavController().popBackStack(R.id.advanceVerificationFlowFragment, false) }
    }

    // Fragment choice and header styling are two separate switches on the same number. A value of
    // 0, or any value without its own branch, gets the national-card fragment, but only 0 to 4
    // restyle the header. For example, step 7 loads the national-card fragment and leaves the
    // header as the last binder set it.
    fun showStep(step: Int) {
        val fragment = when (step) {
            2 -> RecordingVideoFragment()
            4 -> AdvanceMethodCompleteFragment().apply {
                // The completion fragment gets a startDestination argument of "vr"; what it does
                // with that is up to that fragment.
                arguments = bundleOf("startDestination" to "vr")
            }
            1 -> VideoRecordingOnboardingFragment()
            0 -> VideoRecordingNationalCardFragment()
            else -> VideoRecordingNationalCardFragment()
        }

        when (step) {
            0 -> bindNationalCardLabel()
            1 -> bindVerificationOnboardingLabel()
            2 -> bindVerificationRecordingVideoLabel()
            3 -> bindVerificationReviewVideoLabel()
            4 -> bindVerificationCompleteLabel()
        }

        // replace removes whatever child was in the container, so only one step fragment is
        // attached at a time.
        childFragmentManager.commit { replace(R.id.alphaRealityStepContainer, fragment) }
    }

    // Puts the digit back in the first badge, which every later binder clears, and greys out the
    // second item, so going back to step 0 resets the header.
    private fun bindNationalCardLabel() {
        nationalCard
            .setTextColorRes(R.color.title_text_body)
        nationalCardLogo
            .setBackgroundResource(R.drawable.dot_line_background)
        nationalCardLogo
            .text = "1"
        verification
            .setTextColorRes(R.color.verification_stepper_color)
        verificationText
            .setTextColorRes(R.color.verification_stepper_color)
        verificationLogo
            .setBackgroundResource(R.drawable.step_round_border_gray)
        verificationLogo
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.verification_stepper_color))
        divider
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_text_body))
        divider
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
    }

    // Marks the first item done (blue text, filled badge with no digit, blue divider) and makes
    // the second item the current one.
    private fun bindVerificationOnboardingLabel() {
        nationalCard
            .setTextColorRes(R.color.blue)
        nationalCardLogo
            .setBackgroundResource(R.drawable.ellipse_7)
        nationalCardLogo
            .text = ""
        divider
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
        divider
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
        verification
            .setTextColorRes(R.color.title_text_body)
        verificationText
            .setTextColorRes(R.color.title_text_body)
        verificationLogo
            .setBackgroundResource(R.drawable.dot_line_background)
        verificationLogo
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_text_body))
    }

    // Same as onboarding, except that verificationText and the verification logo tint are not set,
    // so they keep whatever an earlier binder applied.
    private fun bindVerificationRecordingVideoLabel() {
        nationalCard
            .setTextColorRes(R.color.blue)
        nationalCardLogo
            .setBackgroundResource(R.drawable.ellipse_7)
        nationalCardLogo
            .text = ""
        divider
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
        divider
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
        verification
            .setTextColorRes(R.color.title_text_body)
        verificationLogo
            .setBackgroundResource(R.drawable.dot_line_background)
    }

    // Same styling as the recording-video binder.
    private fun bindVerificationReviewVideoLabel() {
        nationalCard
            .setTextColorRes(R.color.blue)
        nationalCardLogo
            .setBackgroundResource(R.drawable.ellipse_7)
        nationalCardLogo
            .text = ""
        divider
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
        divider
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
        verification
            .setTextColorRes(R.color.title_text_body)
        verificationLogo
            .setBackgroundResource(R.drawable.dot_line_background)
    }

    // Marks both items done, with blue text and filled badges; verificationText is emptied rather
    // than recoloured.
    private fun bindVerificationCompleteLabel() {
        nationalCardLogo
            .setBackgroundResource(R.drawable.ellipse_7)
        nationalCardLogo
            .text = ""
        nationalCard
            .setTextColorRes(R.color.blue)
        divider
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
        divider
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
        verification
            .setTextColorRes(R.color.blue)
        verificationText
            .text = ""
        verificationLogo
            .setBackgroundResource(R.drawable.ellipse_7)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
