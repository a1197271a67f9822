/*
 * Shows a non-cancelable error dialog whose description depends on the "error" string in the
 * fragment arguments. onCreateView removes the title bar and gives the window a rounded
 * background. onViewCreated then blocks back presses and outside taps and picks the text. It
 * recognises two keys, phone-national-code-not-match and not-valid, and in both cases each button
 * only dismisses the dialog.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dimens.dpToPx
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

@AndroidEntryPoint
class NotMatchErrorDialogFragment : Hilt_NotMatchErrorDialogFragment() {

    /**
     * This is shared with the hosting activity, so it is the same instance the other fragments of
     * that activity use.
     */
    val viewModel by activityViewModels<VerificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is requested here because the dialog's content view is only set after onCreateView
        // returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Rounded background in the app's background color
        dialog?.window?.apply {
            val drawable = MaterialShapeDrawable()
            drawable.setFillColor(
                ColorStateList.valueOf(
                    getColor(
                        requireContext(),
                        R.color.app_background
                    )
                )
            )
            drawable.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                // The radius, 24 dp converted to pixels by dpToPx, is used for every corner.
                this.setAllCornerSizes(this@NotMatchErrorDialogFragment.dpToPx(24).toFloat())
            }.build()
            setBackgroundDrawable(drawable)
        }
        return inflater.inflate(R.layout.fragment_not_match_error_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With both flags off, back presses and touches outside the dialog no longer close it, so
        // the buttons are the way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // The == comparison is null-safe, so a missing bundle or key matches neither branch. In
        // that case no listeners are set and the description keeps the layout's own text.
        val error = arguments?.getString("error")
        if (error == "phone-national-code-not-match") {
            requireView().findViewById<MaterialButton>(R.id.contactWithSupport).setOnClickListener {
                dismiss()
            }

            requireView().findViewById<Button>(R.id.underStandButton).setOnClickListener {
                dismiss()
            }

            requireView().findViewById<MaterialTextView>(R.id.errorDescription)
                .setText(getString(R.string.not_match_error_description))

        } else if (error == "not-valid") {
            // The buttons are wired the same way as above; only the description text differs for a
            // not-valid error.
            requireView().findViewById<MaterialButton>(R.id.contactWithSupport).setOnClickListener {
                dismiss()
            }

            requireView().findViewById<Button>(R.id.underStandButton).setOnClickListener {
                dismiss()
            }

            requireView().findViewById<MaterialTextView>(R.id.errorDescription)
                .setText(getString(R.string.not_valid_error_description))

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
