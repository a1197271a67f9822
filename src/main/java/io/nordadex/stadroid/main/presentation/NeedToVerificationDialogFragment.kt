/*
 * Shows a dialog with rounded corners that the user cannot dismiss by tapping outside it. It tells
 * the user that verification is needed and offers three actions through the Navigation component:
 * close, more information, or start verification.
 */
package io.nordadex.stadroid.main.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dimens.toPixel

class NeedToVerificationDialogFragment: DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog's content is attached. That
        // is why it happens here and not in onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // rounded dialog background
        dialog?.window?.apply {
            // Replaces the window background with a shape in the app background color, with 24
            // (converted by toPixel) on every corner.
            setBackgroundDrawable(MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.app_background))
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCornerSizes(toPixel(24))
                    .build()
            })
        }
        // Back presses and outside taps are ignored, so the close icon and the two buttons are the
        // only ways out.
        dialog?.setCancelable(false)
        return inflater.inflate(R.layout.fragment_need_to_verification_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pops this dialog off the navigation back stack.
        view.findViewById<AppCompatImageView>(R.id.closeDialogIcon).setOnClickListener {
            findNavController().navigateUp()
        }
        view.findViewById<Button>(R.id.moreInformationButton).setOnClickListener {
            findNavController().navigate(R.id.verificationDialog)
        }
        view.findViewById<MaterialButton>(R.id.startVerification).setOnClickListener {
            findNavController().navigate(R.id.verificationFlowFragment)
        }
    }

    companion object {
        val INITIAL_STATE = 0
    }
}
