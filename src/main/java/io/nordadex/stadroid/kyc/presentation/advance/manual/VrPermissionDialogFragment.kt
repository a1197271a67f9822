/*
 * Shows a rounded dialog about the need for camera and microphone access. onCreateView removes the
 * title and gives the window a rounded background, and onViewCreated attaches a listener to the
 * confirm button. When a permission result arrives with request code 10 and both CAMERA and
 * RECORD_AUDIO are granted, completeVerification sets progress 2 on the shared view model,
 * dismisses the dialog and emits a timestamped tracked event. If either permission is denied, the
 * dialog stays open.
 */
package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.util.AppHelpers.emitPair
import app.ui.click.DispatchingClickListener
import app.ui4.TrackedEvent
import dimens.dpToPx
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class VrPermissionDialogFragment : Hilt_VrPermissionDialogFragment() {

    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Called before the layout is returned, while the dialog has no content yet. The safe
        // calls make it a no-op when the fragment is not shown as a dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            // Fills the window with the app background color and rounds all corners by 24 dp
            // converted to pixels.
            val materialShapeDrawable = MaterialShapeDrawable()
            materialShapeDrawable.setFillColor(ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.app_background)))
            materialShapeDrawable.setShapeAppearanceModel(
                ShapeAppearanceModel.Builder().apply {
                    setAllCornerSizes(this@VrPermissionDialogFragment.dpToPx(24).toFloat())
                }.build()
            )
            setBackgroundDrawable(materialShapeDrawable)
        }
        // Inflated without attaching; DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_vr_permission_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.iUnderstandButton).setOnClickListener(
            DispatchingClickListener(this, 10))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Returns false at the first permission not granted and true only if all are granted; an empty
     * array would give true.
     */
    fun hasRequiredPermissions(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }


    /**
     * Progress is set before dismiss, while the fragment is still attached. The timestamp is
     * month-day-year with 24-hour time, using the device's default locale and time zone.
     */
    fun completeVerification() {
        viewModel.setProgress(2)

        dismiss()
        emitPair("TimeStamp",
            SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
                Calendar.getInstance().time), TrackedEvent.EnterGotItVrPermissionButton)

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored here; only code 10 leads to the permission check.
        if (requestCode == 10) {
            try {
                if (hasRequiredPermissions()) {
                    completeVerification()
                }
            } catch (e: Exception) {
            }

        }
    }
    companion object {

        /**
         * Both entries must be granted for hasRequiredPermissions to pass.
         */
        internal val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)

    }
}
