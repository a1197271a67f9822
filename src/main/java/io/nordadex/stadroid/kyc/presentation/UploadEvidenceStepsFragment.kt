/*
 * Runs the evidence upload part of verification as four steps (address, ID card, birth
 * certificate, selfie), one shown at a time in a child container. The step index lives in the
 * activity-scoped VerificationViewModel. selectStep, nextStep and selectSection write it. The
 * observer set in onViewCreated reads it and calls showStep, which swaps the child fragment and
 * restyles the four step labels through styleStep. The guide methods open a hint dialog, and
 * createConfig and pickerOptions return fixed settings.
 */
package io.nordadex.stadroid.kyc.presentation

import colors.ColorResources as ColorResolver
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint
class UploadEvidenceStepsFragment : Hilt_UploadEvidenceStepsFragment() {
    private val cachedViews = mutableMapOf<Any, Any>()
    /**
     * Scoped to the host activity, so the step index outlives this fragment's view and is shared
     * with anything else that takes the view model from the same activity.
     */
    val viewModel: VerificationViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle: when the view is rebuilt, LiveData hands the new observer
        // the current index, so showStep runs again and the child is replaced afresh. Until an
        // index is set, no step is shown.
        viewModel.evidenceStep.observe(viewLifecycleOwner) {
            showStep(it)
        }
        // The user's evidence picks the first step still to upload (app.ui.observers.ScreenObserver kind 4).
        viewModel.evidenceState.observe(viewLifecycleOwner, app.ui.observers.ScreenObserver(this, 4))
    }


    fun showStep(index: Int) {
        // Index 0 to 3 picks its own fragment. Any other index, such as 4 after nextStep from the
        // selfie step, shows the ID card fragment but matches no branch of the styling below, so
        // the labels keep their last look.
        val fragmentToShow = when (index) {
            0 -> {
                val fragment = EvidenceIrAddresseFragment()
                // Only the address step gets the review-mode argument.
                fragment.arguments = bundleOf("is_review_mode" to true)
                fragment
            }

            1 -> UploadIdCardFragment()
            2 -> UploadBirthCertificateFragment()
            3 -> UploadSelfieFragment()
            else -> UploadIdCardFragment()
        }

        val activeColor = ColorResolver.getColor(resources, R.color.text_info)
        val inactiveColor = ColorResolver.getColor(resources, R.color.icon_primary_tint)

        // Each branch gives the chosen step's label the info color at 1.2 scale and resets the
        // other three to the tint color at 1.0. So every step is styled, not just the one that
        // changed.
        when (index) {
            0 -> {
                styleStep(requireView().findViewById(R.id.address_step), activeColor, 1.2f)
                styleStep(
                    requireView().findViewById(R.id.kartemelli_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(
                    requireView().findViewById(R.id.birth_certificate_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(requireView().findViewById(R.id.selfie_step), inactiveColor, 1.0f)
            }

            1 -> {
                styleStep(requireView().findViewById(R.id.address_step), inactiveColor, 1.0f)
                styleStep(
                    requireView().findViewById(R.id.kartemelli_step),
                    activeColor,
                    1.2f
                )
                styleStep(
                    requireView().findViewById(R.id.birth_certificate_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(requireView().findViewById(R.id.selfie_step), inactiveColor, 1.0f)
            }

            2 -> {
                styleStep(requireView().findViewById(R.id.address_step), inactiveColor, 1.0f)
                styleStep(
                    requireView().findViewById(R.id.kartemelli_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(
                    requireView().findViewById(R.id.birth_certificate_step),
                    activeColor,
                    1.2f
                )
                styleStep(requireView().findViewById(R.id.selfie_step), inactiveColor, 1.0f)
            }

            3 -> {
                styleStep(requireView().findViewById(R.id.address_step), inactiveColor, 1.0f)
                styleStep(
                    requireView().findViewById(R.id.kartemelli_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(
                    requireView().findViewById(R.id.birth_certificate_step),
                    inactiveColor,
                    1.0f
                )
                styleStep(requireView().findViewById(R.id.selfie_step), activeColor, 1.2f)
            }
        }

        // Replace drops whatever child sits in step_container. The commit runs asynchronously,
        // after the labels are restyled.
        childFragmentManager.beginTransaction().replace(
            R.id.step_container, fragmentToShow
        ).commit()
    }

    @SuppressLint("RestrictedApi")
    fun styleStep(view: MaterialTextView, color: Int, scale: Float) {
        // Records the root's current state so the color and scale changes below animate. The root
        // must be a ViewGroup, or the cast throws.
        TransitionManager.beginDelayedTransition(requireView() as ViewGroup)

        view.setTextColor(color)
        // Tints the label's compound drawables the same color as its text. This is the restricted
        // API the annotation above allows.
        view.supportCompoundDrawablesTintList = ColorStateList.valueOf(color)
        view.scaleX = scale
        view.scaleY = scale
    }

    // The step the evidence result picks (ScreenObserver), the next one (the ID card's new-card button) and the
    // current one afresh (its cancel-upload button).
    fun selectStep(index: Int) {
        // setValue must run on the main thread. Active observers, including the one in
        // onViewCreated, get the index at once.
        viewModel.evidenceStep.value = index
    }

    /**
     * A missing index counts as 0, so null gives 1 and 2 gives 3 (selfie). Nothing caps the sum.
     */
    fun nextStep() = selectStep((viewModel.evidenceStep.value ?: 0) + 1)

    /**
     * Writes the current index back, which makes the observer rerun showStep and rebuild the same
     * step.
     */
    fun selectSection() = selectStep(viewModel.evidenceStep.value ?: 0)

    // The upload guide of the ID card and birth certificate steps (the selfie step shows its own, ClickHandler 4).
    fun showHelpBottomSheet() = showGuide(R.string.evidence_ir_national_card_guide)

    fun showUploadHelp() = showGuide(R.string.evidence_ir_identity_certificate_guide)

    private fun showGuide(text: Int) {
        // The root is passed only for layout parameters; attachToRoot is false, so the dialog owns
        // the view.
        val guide = layoutInflater.inflate(R.layout.evidence_ir_dialog_upload_evidence_guide, requireView() as ViewGroup, false)
        guide.findViewById<TextView>(R.id.dialog_content).setText(text)
        // The positive button just dismisses, with no result sent back.
        MaterialAlertDialogBuilder(requireContext()).setView(guide).setPositiveButton(R.string.i_understand) { d, _ -> d.dismiss() }.show()
    }

    /** The settings createConfig gives: a close button, right-to-left, home. */
    data class StepsConfig(val isClose: Boolean, val isRtl: Boolean, val isHome: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    /** The picker settings of the upload steps: the picker's defaults, as the steps' own launches use. */
    fun pickerOptions() = com.nguyenhoanglam.imagepicker.model.ImagePickerConfig()

    /**
     * Returns a new instance each call with all three flags true. Being a data class, instances
     * compare equal by value.
     */
    fun createConfig(): StepsConfig {
        return StepsConfig(
            isClose = true,
            isRtl = true,
            isHome = true
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
