/*
 * Builds a verification onboarding screen once its view exists. It starts loading a national code
 * in verificationViewModel, wires the continue button and back handling, then reads the classic
 * step2 rules from the nav-graph-scoped newVerificationViewModel. It uses those rules to show or
 * hide a warning section and to fill the selfie rules text. Step and error live data are observed
 * against the view lifecycle.
 */
package io.nordadex.stadroid.kyc.presentation.advance.classic

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import app.ui3.DescriptionFormatter
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kyc.classic.callbacks.OnboardingBackCallback
import kotlinx.coroutines.launch
import android.os.Bundle

@AndroidEntryPoint
class ClassicOnboardingFragment : Hilt_ClassicOnboardingFragment()  {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Scoped to the R.id.real_kyc navigation graph, so other fragments in that graph share this
     * instance, unlike verificationViewModel, which is scoped to this fragment.
     */
    val newVerificationViewModel by hiltNavGraphViewModels<NewVerificationViewModel>(R.id.real_kyc)
    val verificationViewModel: VerificationViewModel by viewModels()
    lateinit var pendingKey: String


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verificationViewModel.apply {
            // Inside apply, viewModelScope belongs to verificationViewModel, so the load continues
            // past view destruction until that view model is cleared.
            viewModelScope.launch { launchLoadNationalCode() }
    }

        view.findViewById<MaterialButton>(R.id.submitContinue).setOnClickListener(app.listeners.ClickHandler(this, 7))

        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed and
        // is not stacked when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, OnboardingBackCallback(this@ClassicOnboardingFragment)
        )

        requireView().findViewById<Button>(R.id.changeUploadedId).setOnClickListener {
        }

        // Read once through value, so a null anywhere in the chain gives a null step, and later
        // rule updates do not refresh this screen.
        val step =
            newVerificationViewModel.verificationRules.value?.advance?.classic?.step2

        // isNullOrEmpty covers both a null step and a missing warning, hiding the section in
        // either case.
        requireView().findViewById<ConstraintLayout>(R.id.alternative).visibility =
            if (step?.warning.isNullOrEmpty()) View.GONE
            else View.VISIBLE

        requireView().findViewById<MaterialTextView>(R.id.alternativeDocumentsItem).text =
            step?.warning

        // A null step or null rules hides the warning_info card, while an empty list keeps the
        // card and leaves the layout's own text.
        step?.rules?.let { rules ->
            with(requireView().findViewById<MaterialTextView>(R.id.selfieRules)) {

                val staticRules = buildList<String> {
                    add("تصویر گرفته شده نباید تار باشد.")
                    add("عکس تمام چهره، همراه با متن تعهد نامه و مدرک شناسایی به صورت واضح و کامل در عکس باشند.")
                }

                val builder = SpannableStringBuilder() // replaces the static texts of the layout

                if (rules.isNotEmpty()) {
                    // Each rule is formatted and followed by a newline, so rules a and b produce
                    // "a\nb\n", ending in a trailing newline.
                    rules.forEachIndexed { i, s ->
                        builder.append(
                            DescriptionFormatter.format(
                                s,
                                requireContext(),
                                ResourcesCompat.getColor(
                                    this@ClassicOnboardingFragment.resources,
                                    R.color.black_10,
                                    null
                                ),
                                2
                            )
                        ).append('\n').append(
                            if (i == rules.size.dec())
                                ""
                            else
                                ""
                        )
                    }
                    // Only assigned when at least one rule exists.
                    text = builder
                }

            }
        } ?: run {
            requireView()
                .findViewById<MaterialCardView>(R.id.warning_info).visibility = View.GONE
        }

        // Observers bound to viewLifecycleOwner stop when the view is destroyed and are registered
        // again on the next onViewCreated.
        verificationViewModel.run {
            stepLiveData.observe(viewLifecycleOwner) {
            }

            errorLiveData.observe(viewLifecycleOwner) {
            }
        }
    }


}
