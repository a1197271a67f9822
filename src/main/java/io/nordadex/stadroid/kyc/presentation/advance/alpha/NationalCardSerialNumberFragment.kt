/*
 * Serial-number step of the advance verification flow: it fills the serial-number field from the
 * shared view model and wires its watcher, input filter and back handling. It shows either the
 * step's rules or its warning, depending on which one the server-provided verification rules
 * carry. On submit it saves the field into the view model and asks the view model to move on. The
 * view model is shared by the whole navigation graph, so state written here is still there when
 * the user comes back to this screen.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import colors.ColorResolver
import app.ui3.DescriptionFormatter
import app.ui3.ForbiddenCharFilter
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kyc2.SerialNumberBackCallback
import kyc2.SerialNumberErrorLambda as SerialNumberFilterCallback
import kyc2.SerialNumberTextWatcher

@AndroidEntryPoint
class NationalCardSerialNumberFragment : Hilt_NationalCardSerialNumberFragment() {

    /**
     * Scoped to the R.id.real_kyc graph, so this is the same instance as in the graph's other
     * screens, and it lives as long as that graph stays on the back stack.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireActivity().findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_type).text = getString(R.string.advance_verification)
        // Restores the last submitted value, so returning to this screen shows what the user
        // entered before.
        requireView().findViewById<TextInputLayout>(R.id.serialNumber).editText?.setText(viewModel.firstText)
        requireView().findViewById<TextInputLayout>(R.id.serialNumber).setHelperText(getString(R.string.serial_number_helper_text))
        // The watcher is handed this fragment rather than the view model, so it works through the
        // fragment's own members.
        requireView().findViewById<TextInputLayout>(R.id.serialNumber).editText?.addTextChangedListener(SerialNumberTextWatcher(this))
        requireView().findViewById<MaterialButton>(R.id.submitSerialNumber).setOnClickListener {
            // The field is read only on submit; typing alone never updates firstText.
            viewModel.firstText = requireView().findViewById<TextInputLayout>(R.id.serialNumber).editText?.text.toString()
            // Step 1 is the value this screen passes on submit; what it leads to is decided by
            // changeStep in the view model.
            viewModel.changeStep(1)
        }
        requireView().findViewById<ConstraintLayout>(R.id.changeMethodLayout).setOnClickListener {
            // Pops back to the methods page (the graph's start), as Back on the AR requirement
            // page does; the graph and its graph-scoped view model stay.
            findNavController().popBackStack(R.id.advanceVerificationFlowFragment, false)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // does not pile up over repeated visits.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,SerialNumberBackCallback(this))
        // Appends to the field's existing filters rather than replacing them, so any length or
        // input limits already set on the field still apply.
        requireView().findViewById<TextInputLayout>(R.id.serialNumber).editText?.filters =
            requireView().findViewById<TextInputLayout>(R.id.serialNumber).editText?.filters!! + ForbiddenCharFilter(SerialNumberFilterCallback(this))

        // When rules are present, only the rules text is set; the warning card's visibility and
        // icon are left as the layout defines them.
        if(viewModel.verificationRules.value?.advance?.ar?.step1?.rules != null){
            // Built-in rule texts; they are not shown on screen
            val defaultRules = arrayListOf(
                "\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644 \u06a9\u0627\u0631\u062a \u0645\u0644\u06cc \u0631\u0627 \u0628\u062f\u0648\u0646 \u0641\u0627\u0635\u0644\u0647 \u0628\u06cc\u0646 \u062d\u0631\u0648\u0641 \u0648 \u0627\u0639\u062f\u0627\u062f \u0648 \u0639\u06cc\u0646\u0627 \u0645\u0634\u0627\u0628\u0647 \u06a9\u0627\u0631\u062a \u0645\u0644\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.",
                "\u0634\u0645\u0627\u0631\u0647 \u0633\u0631\u06cc\u0627\u0644\u060c \u067e\u0634\u062a \u06a9\u0627\u0631\u062a \u0645\u0644\u06cc \u062f\u0631 \u0642\u0633\u0645\u062a \u0628\u0627\u0644\u0627 \u0633\u0645\u062a \u0686\u067e \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a."
            )
            val span = SpannableStringBuilder()
            (viewModel.verificationRules.value?.advance?.ar?.step1?.rules)?.let { rules ->
                if (rules.isNotEmpty()) {
                    // Each rule is formatted and then followed by a newline, so two rules "a" and
                    // "b" give "a\nb\n", with a trailing newline after the last one.
                    rules.onEachIndexed { index, s ->
                        span.append(
                            DescriptionFormatter.format(
                                s,
                                requireContext(),
                                ColorResolver.getColor(resources, R.color.black_10), 2)
                        )
                            .append('\n')
                        if (index < rules.size - 1) span.append("")
                    }

                    requireView().findViewById<MaterialTextView>(R.id.ar_national_code_rules).text = span
                }
            }
        }else{
            // The card shows only when the warning is a non-empty string; a null or empty warning
            // hides it.
            requireView().findViewById<MaterialCardView>(R.id.warning_info).visibility = if (viewModel.verificationRules.value?.advance?.ar?.step1?.warning?.isNotEmpty() == true) VISIBLE else GONE
            requireView().findViewById<MaterialTextView>(R.id.cardNoticeRules).setCompoundDrawablesWithIntrinsicBounds(R.drawable.danger, 0, 0, 0)
            // This reuses the rules text view for the warning; if the warning is null, the view
            // ends up empty.
            requireView().findViewById<MaterialTextView>(R.id.ar_national_code_rules).text = viewModel.verificationRules.value?.advance?.ar?.step1?.warning
        }

        // The guide image is a local drawable, loaded through Glide with the context's lifecycle.
        Glide.with(requireContext()).load(R.drawable.nationalcardimage).into(requireView().findViewById<AppCompatImageView>(R.id.serialNumberGuideImage))
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
