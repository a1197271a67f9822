/*
 * Hosts the steps of the advanced verification flow in a child container and repaints a two-stage
 * stepper header to match the current step. The step comes from the shared view model's stepIndex.
 * onViewCreated first draws INITIAL_STEP, then calls showStep again for each value stepIndex
 * delivers while the view is alive. showStep picks a child fragment for the step, restyles the
 * header views for steps 0 to 3, and swaps the picked fragment into the container.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.core.os.bundleOf
import colors.ColorResources
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceMethodCompleteFragment
import views.setTextColorRes

@AndroidEntryPoint
class AlphaRealityFragment : Hilt_AlphaRealityFragment(R.layout.fragment_alpha_reality) {

    /**
     * Scoped to the real_kyc navigation graph, so fragments using that same scope share this
     * instance and its stepIndex.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       showStep(INITIAL_STEP)

        // As with LiveData, a value already held by stepIndex is delivered once the view starts,
        // so the first screen can be drawn twice: once as step 0 and once as the stored step.
        viewModel.stepIndex.observe(viewLifecycleOwner) { step ->
            showStep(step)
        }
    }

    // Shows the fragment of the given step and updates the stepper header
    fun showStep(step: Int) {
        // Only 1 and 2 have their own fragments; 0, 3 and any other value fall through to
        // NationalCardSerialNumberFragment. Step 2 passes startDestination "ar" to the completion
        // screen.
        val fragment: Fragment = when (step) {
            1 -> AlphaRealityVideoOnboardingFragment()
            2 -> AdvanceMethodCompleteFragment().apply {
                arguments = bundleOf("startDestination" to "ar")
            }
            else -> NationalCardSerialNumberFragment()
        }

        // Header styling covers only 0 to 3, so any other value changes the fragment and leaves
        // the header as it was. The branches do not all touch the same views: steps 2 and 3 leave
        // verificationText's color and verificationLogo's color filter as an earlier step set
        // them.
        when (step) {
            // The nationalCard stage is painted blue on an ellipse_7 background with a blue
            // divider. The verification stage keeps the body text color on a dotted background.
            1 -> {

                val textNationalCardLogo =
                    requireView().findViewById<MaterialTextView>(R.id.nationalCardLogo)
                textNationalCardLogo.setBackgroundResource(R.drawable.ellipse_7)
                requireView().findViewById<MaterialTextView>(R.id.nationalCard)
                    .setTextColorRes(R.color.blue)
                requireView().findViewById<AppCompatImageView>(R.id.divider).setBackgroundColor(
                    ColorResources.getColor(requireContext(), R.color.blue)
                )
                requireView().findViewById<AppCompatImageView>(R.id.divider)
                    .setColorFilter(ColorResources.getColor(requireContext(), R.color.blue))
                requireView().findViewById<MaterialTextView>(R.id.verification)
                    .setTextColorRes(R.color.title_text_body)
                requireView().findViewById<MaterialTextView>(R.id.verificationText)
                    .setTextColorRes(R.color.title_text_body)
                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setBackgroundResource(R.drawable.dot_line_background)
                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setColorFilter(
                        ColorResources.getColor(
                            requireContext(), R.color.title_text_body
                        )
                    )
                // Cleared so the ellipse shows without the number 1 that step 0 writes.
                textNationalCardLogo.text = ""
            }
            // Steps 2 and 3 run identical header code: both stages blue on ellipse_7 backgrounds,
            // and both stage labels cleared.
            2->{
                val textNationalCardLogo =
                    requireView().findViewById<MaterialTextView>(R.id.nationalCardLogo)
                textNationalCardLogo.setBackgroundResource(R.drawable.ellipse_7)
                requireView().findViewById<MaterialTextView>(R.id.nationalCard)
                    .setTextColorRes(R.color.blue)
                requireView().findViewById<AppCompatImageView>(R.id.divider).setBackgroundColor(
                    ColorResources.getColor(requireContext(), R.color.blue)
                )
                requireView().findViewById<AppCompatImageView>(R.id.divider)
                    .setColorFilter(ColorResources.getColor(requireContext(), R.color.blue))
                requireView().findViewById<MaterialTextView>(R.id.verification)
                    .setTextColorRes(R.color.blue)
                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setBackgroundResource(R.drawable.ellipse_7)
                requireView().findViewById<MaterialTextView>(R.id.verificationText).text = ""
                textNationalCardLogo.text = ""
            }
            3->{
                val textNationalCardLogo =
                    requireView().findViewById<MaterialTextView>(R.id.nationalCardLogo)
                textNationalCardLogo.setBackgroundResource(R.drawable.ellipse_7)
                requireView().findViewById<MaterialTextView>(R.id.nationalCard)
                    .setTextColorRes(R.color.blue)
                requireView().findViewById<AppCompatImageView>(R.id.divider).setBackgroundColor(
                    ColorResources.getColor(requireContext(), R.color.blue)
                )
                requireView().findViewById<AppCompatImageView>(R.id.divider)
                    .setColorFilter(ColorResources.getColor(requireContext(), R.color.blue))
                requireView().findViewById<MaterialTextView>(R.id.verification)
                    .setTextColorRes(R.color.blue)
                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setBackgroundResource(R.drawable.ellipse_7)
                requireView().findViewById<MaterialTextView>(R.id.verificationText).text = ""
                textNationalCardLogo.text = ""
            }
            // The starting state: the nationalCard stage has the dotted background and shows 1,
            // the verification stage uses the gray round border and stepper color, and the
            // divider's background is transparent.
            0 -> {
                val textNationalCardLogo =
                    requireView().findViewById<MaterialTextView>(R.id.nationalCardLogo)
                textNationalCardLogo.setBackgroundResource(R.drawable.dot_line_background)
                requireView().findViewById<MaterialTextView>(R.id.nationalCard)
                    .setTextColorRes(R.color.title_text_body)
                requireView().findViewById<MaterialTextView>(R.id.verification)
                    .setTextColorRes(R.color.verification_stepper_color)
                requireView().findViewById<MaterialTextView>(R.id.verificationText)
                    .setTextColorRes(R.color.verification_stepper_color)

                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setBackgroundResource(R.drawable.step_round_border_gray)
                requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
                    .setColorFilter(
                        ColorResources.getColor(
                            requireContext(), R.color.verification_stepper_color
                        )
                    )

                requireView().findViewById<AppCompatImageView>(R.id.divider)
                    .setColorFilter(
                        ColorResources.getColor(
                            requireContext(), R.color.title_text_body
                        )
                    )
                requireView().findViewById<AppCompatImageView>(R.id.divider).setBackgroundColor(
                    ColorResources.getColor(requireContext(), R.color.transparent)
                )
                textNationalCardLogo.text = "1"
            }


            }
            // replace removes whatever fragment is in alphaRealityStepContainer, so only one step
            // fragment is attached at a time; commit schedules the change rather than running it
            // at once.
            childFragmentManager.beginTransaction()
                .replace(R.id.alphaRealityStepContainer, fragment)
    .commit()
    }

    companion object {
        /**
         * The step drawn before stepIndex delivers anything.
         */
        const val INITIAL_STEP = 0
    }
}
