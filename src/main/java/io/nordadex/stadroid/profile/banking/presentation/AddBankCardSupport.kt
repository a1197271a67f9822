package io.nordadex.stadroid.profile.banking.presentation

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import io.nordadex.stadroid.util.UserSettings

// The add-card screen's names for what exists: a trusted client may add cards (as the older add-card screen
// required), a short toast, and an activity result's data when it came back OK.
fun UserSettings?.isVerified() = this?.isTrustedClient() == true

fun Fragment.toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun ActivityResult.onResultOk(block: (Intent?) -> Unit) {
    if (resultCode == Activity.RESULT_OK) block(data)
}
