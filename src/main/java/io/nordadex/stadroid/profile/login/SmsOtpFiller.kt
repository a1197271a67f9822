/*
 * Puts a received string into the two-factor code field's EditText, and does nothing when the
 * field or its EditText is missing.
 */
package io.nordadex.stadroid.profile.login

import android.view.View
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.TextInputLayout

internal class SmsOtpFiller(private val view: View) : (String) -> Unit {
    override fun invoke(message: String) {
        view.findViewById<TextInputLayout>(R.id.two_factor_code)?.editText?.setText(message)
    }
}
