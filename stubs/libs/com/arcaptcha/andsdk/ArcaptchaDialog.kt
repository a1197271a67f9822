// Stand-in for the ArCaptcha SDK (hosted captcha, not served): a dialog whose "verify" button, pressed
// by the user, hands a token to the listener; no captcha service is reached.
package com.arcaptcha.andsdk

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.UUID

class ArcaptchaDialog(private val onToken: ((String) -> Unit)? = null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle("ArCaptcha")
            .setPositiveButton("Verify") { _, _ -> onToken?.invoke("arcaptcha-" + UUID.randomUUID()) }
            .create()
}
