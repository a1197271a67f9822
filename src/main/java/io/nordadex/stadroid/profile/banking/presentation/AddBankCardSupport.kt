package io.nordadex.stadroid.profile.banking.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import io.nordadex.stadroid.util.UserSettings

// The add-card screen's names for what exists: a trusted client may add cards (as the older add-card screen
// required), a short toast, and an activity result's data when it came back OK.
fun UserSettings?.isVerified() = this?.isTrustedClient() == true

fun Fragment.toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun ActivityResult.onResultOk(block: (Intent?) -> Unit) {
    if (resultCode == Activity.RESULT_OK) block(data)
}

/** The card scanner screen (irdebitcardscanner), as the onboarding's card step opens it. */
typealias BankCardScannerLauncher = ir.arefdev.irdebitcardscanner.ScanActivityImpl

/** Runs [block] once the camera permission is granted, asked as ImagePickerUtils asks it (Dexter); a denial does nothing. */
object PermissionHelper {
    fun runWithCameraPermission(activity: Activity, block: () -> Unit) {
        Dexter.withContext(activity).withPermission(Manifest.permission.CAMERA).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) = block()
            override fun onPermissionDenied(response: PermissionDeniedResponse) {}
            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {}
        }).check()
    }
}

/** The notice BaseSettingFragment shows an unverified user, for the card scan button. */
fun verificationNoticeDialog() = VerificationNoticeDialog

object VerificationNoticeDialog {
    fun show(fragment: Fragment) {
        app.ui3.createStyledDialog(com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext(), 0)
            .setTitle(com.exbito.app.R.string.one_more_thing).setMessage(com.exbito.app.R.string.complete_your_verification_message)
            .setPositiveButton(com.exbito.app.R.string.later, null))
    }
}

/** Whether the app declares the camera permission the scanner needs (the runtime grant is asked afterwards). */
fun Fragment.checkRequiredPermissions(): Boolean = requireContext().packageManager
    .getPackageInfo(requireContext().packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
    .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
