/*
 * Shows the camera and microphone permission dialog that leads into the liveness check.
 * onCreateView gives the dialog window no title and a rounded background. onViewCreated closes the
 * dialog at once if the liveNessActivity preference is set, and wires the confirm button. When the
 * result for permission request code 10 arrives with both permissions granted, openLiveNess starts
 * LiveNessActivity for a result, passing the view model's firstText as serialNumber. It then
 * dismisses the dialog and logs a timestamped event; if a permission is missing, a warning toast
 * appears instead.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ui4.TrackedEvent
import app.ui.click.ClickDispatcher2
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import dimens.dpToPx
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import app.util.AppHelpers
import app.toast.ToastType
import views.showToast

@AndroidEntryPoint
class ArPermissionDialogFragment : Hilt_ArPermissionDialogFragment() {

    val newVerificationViewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    /**
     * Request code used to start LiveNessActivity; the onboarding fragment's onActivityResult also
     * checks for 1.
     */
    private val liveNessRequestCode = 1
    internal val permissionRequestCode = 10
    internal val requiredPermissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")

    /**
     * True only when every entry of requiredPermissions is granted, so one denied permission,
     * camera or audio, makes it false.
     */
    internal fun hasPermissions(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // For a fragment not shown as a dialog, dialog is null and these window steps are skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let {
            val drawable = MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_background
                    )
                )
                shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                    // The 24 dp radius is converted to pixels because shape corner sizes are in
                    // pixels.
                    setAllCornerSizes(dpToPx(24).toFloat())
                }
                    .build()
            }
            it.setBackgroundDrawable(drawable)
        }
        return inflater.inflate(R.layout.fragment_permission_dialog, container, false)
    }

    internal fun openLiveNess() {
        val intent = Intent(requireContext(), LiveNessActivity::class.java).apply {
            putExtra("serialNumber", newVerificationViewModel.firstText)
        }
        // The dialog is dismissed right after the launch. The tracking event goes last, with the
        // launch time formatted as month-day-year and 24-hour time.
        startActivityForResult(intent, liveNessRequestCode)
        dialog?.dismiss()
        AppHelpers.emitPair(
            "TimeStamp",
            SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time),
            TrackedEvent.EnterGotItArPermissionButton,
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks the current grants with hasPermissions instead of reading grantResults, so a
        // permission granted earlier also counts.
        if (requestCode == permissionRequestCode) {
            // requireView throws IllegalStateException when the view is gone. That and any other
            // exception here is swallowed, so neither the activity nor the toast appears.
            try {
                if (hasPermissions()) {
                    openLiveNess()
                } else {
                    requireView().findViewById<Button>(R.id.recordAgain).apply {
                        showToast(
                            ToastNotificationModel(
                                type = ToastType.WARNING,
                                title = getString(R.string.permission_denied),
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors while handling the permission result are ignored
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the liveNessActivity flag is already set, the dialog closes at once, the same flag
        // the onboarding screen checks in onResume.
        if (newVerificationViewModel.userSettings.settingsPrefs.getBoolean("liveNessActivity", false)) {
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.iUnderstandButton).setOnClickListener(ClickDispatcher2(this, 13))
    }
}
