/*
 * Shows one step of the classic verification flow by restyling a two-part stepper header (national
 * card, then verification) and swapping the matching child screen into the step container. The
 * step comes from the shared verification view model: each totalSteps value drives showStep, while
 * stepIndex goes to a StateObserver built with this fragment. Views are looked up through
 * findCachedView, and its cache lives only as long as the fragment's view. So showStep has to run
 * between onViewCreated and onDestroyView.
 */
package io.nordadex.stadroid.kyc.presentation.advance.classic

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import views.setTextColorRes
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.advance.AdvanceMethodCompleteFragment

@AndroidEntryPoint(Fragment::class)
class ClassicMethodFragment :
    Hilt_ClassicMethodFragment(R.layout.fragment_video_recording) {

    /**
     * Scoped to the real_kyc navigation graph, so every fragment in that graph that asks for it
     * gets the same instance and the same LiveData values.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        // Step rendered as soon as the view exists, before the view model has emitted anything.
        const val DEFAULT_STEP = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call must come after super.onViewCreated because findCachedView reads the
        // fragment's view, and the non-null `as` casts in showStep would throw on a failed lookup.
        showStep(DEFAULT_STEP)
        viewModel.stepIndex.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 3))
        // Each non-null value re-renders the header and replaces the child screen; a null returns
        // from the lambda and changes nothing. If the LiveData already holds a value, it is
        // delivered once the owner starts, so the default step can be replaced right after it is
        // shown.
        viewModel.totalSteps.observe(viewLifecycleOwner) { totalSteps ->
            showStep(totalSteps ?: return@observe)
        }
    }

    /**
     * Header styling and child screen are picked separately from the same step. Values 0 to 4
     * restyle the header, and any other value leaves it as it was. The screen mapping sends 0, 1,
     * 2 and 3 to their own screens and every other value, including 4, to the national card
     * screen.
     */
    fun showStep(step: Int) {
        when (step) {
            // First step: the national card part is current, its marker shows "1", and the
            // verification part is greyed out.
            0 -> {
                (findCachedView(R.id.nationalCard) as MaterialTextView).setTextColorRes(R.color.title_text_body)
                (findCachedView(R.id.nationalCardLogo) as MaterialTextView).apply {
                    setBackgroundResource(R.drawable.dot_line_background)
                    text = "1"
                }
                (findCachedView(R.id.verification) as MaterialTextView).setTextColorRes(R.color.verification_stepper_color)
                (findCachedView(R.id.verificationText) as MaterialTextView).setTextColorRes(R.color.verification_stepper_color)
                (findCachedView(R.id.verificationLogo) as AppCompatImageView).apply {
                    setBackgroundResource(R.drawable.step_round_border_gray)
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.verification_stepper_color))
                }
                (findCachedView(R.id.divider) as AppCompatImageView).apply {
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_text_body))
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                }
            }
            // National card done: its marker loses the number, the divider turns blue, and the
            // verification part becomes current.
            1 -> {
                (findCachedView(R.id.nationalCard) as MaterialTextView).setTextColorRes(R.color.blue)
                (findCachedView(R.id.nationalCardLogo) as MaterialTextView).apply {
                    setBackgroundResource(R.drawable.ellipse_7)
                    text = ""
                }
                (findCachedView(R.id.verification) as MaterialTextView).setTextColorRes(R.color.title_text_body)
                (findCachedView(R.id.verificationText) as MaterialTextView).setTextColorRes(R.color.title_text_body)
                (findCachedView(R.id.verificationLogo) as AppCompatImageView).apply {
                    setBackgroundResource(R.drawable.dot_line_background)
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_text_body))
                }
                (findCachedView(R.id.divider) as AppCompatImageView).apply {
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
                }
            }
            // This branch does not touch verificationText or the verificationLogo color filter, so
            // they keep whatever an earlier step set; after step 1, for example, they stay
            // title_text_body.
            2 -> {
                (findCachedView(R.id.nationalCard) as MaterialTextView).setTextColorRes(R.color.blue)
                (findCachedView(R.id.nationalCardLogo) as MaterialTextView).apply {
                    setBackgroundResource(R.drawable.ellipse_7)
                    text = ""
                }
                (findCachedView(R.id.divider) as AppCompatImageView).apply {
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
                }
                (findCachedView(R.id.verification) as MaterialTextView).setTextColorRes(R.color.title_text_body)
                (findCachedView(R.id.verificationLogo) as AppCompatImageView)
                    .setBackgroundResource(R.drawable.dot_line_background)
            }
            // Both parts are shown as done: both markers use ellipse_7, the divider stays blue and
            // the verification text is cleared.
            3, 4 -> {
                (findCachedView(R.id.nationalCardLogo) as MaterialTextView).apply {
                    setBackgroundResource(R.drawable.ellipse_7)
                    text = ""
                }
                (findCachedView(R.id.nationalCard) as MaterialTextView).setTextColorRes(R.color.blue)
                (findCachedView(R.id.divider) as AppCompatImageView).apply {
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
                }
                (findCachedView(R.id.verification) as MaterialTextView).setTextColorRes(R.color.blue)
                (findCachedView(R.id.verificationLogo) as AppCompatImageView)
                    .setBackgroundResource(R.drawable.ellipse_7)
                (findCachedView(R.id.verificationText) as MaterialTextView).text = ""
            }
        }

        // replace removes whatever fragment is in the container, so only one step screen is
        // attached at a time. The tag is null, so the screen can be found only by container id.
        // commit is asynchronous, so the new screen appears after the transaction runs.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.alphaRealityStepContainer,
                when (step) {
                    0 -> ClassicNationalCardFragment()
                    1 -> ClassicOnboardingFragment()
                    2 -> ClassicUploadSelfieFragment()
                    // The complete screen receives startDestination "classic" as its argument.
                    3 -> AdvanceMethodCompleteFragment().also {
                        it.arguments = bundleOf("startDestination" to "classic")
                    }
                    else -> ClassicNationalCardFragment()
                }, null
            )
        }.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy that was just destroyed. Clearing them makes a
        // recreated view get looked up again and stops the old views from being held.
        viewCache.clear()
    }

    // Finds a view in the fragment's layout; found views are cached until the view is destroyed.
    fun findCachedView(resId: Int): View? {
        viewCache[resId]?.let { return it }
        // Returns null before onViewCreated, after onDestroyView, or when the id is not in the
        // layout; nulls are not cached, so a later call tries again.
        val foundView = view?.findViewById<View>(resId) ?: return null
        viewCache[resId] = foundView
        return foundView
    }
}
