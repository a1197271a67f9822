/*
 * Shows an error as a dialog with no title bar and a rounded background filled with the app
 * background color. onCreateView sets up that background before the layout is inflated.
 * onViewCreated then wires the close icon and both buttons, and each of them only dismisses the
 * dialog.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.DialogFragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dimens.dpToPx

class ApiConsoleErrorDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature has to be requested before the dialog gets its content view, which
        // DialogFragment sets after onCreateView returns. The safe call skips this when there is
        // no dialog.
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
                // The same radius, 24 dp converted to pixels by dpToPx, is applied to all four
                // corners.
                this.setAllCornerSizes(this@ApiConsoleErrorDialogFragment.dpToPx(24).toFloat())
            }.build()
            // Replacing the window background is what makes the rounded shape visible instead of
            // the default rectangle.
            setBackgroundDrawable(drawable)

        }
        return inflater.inflate(R.layout.fragment_api_console_error_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<AppCompatImageView>(R.id.closeDialogIcon).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.contactWithSupport).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.underStandButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
