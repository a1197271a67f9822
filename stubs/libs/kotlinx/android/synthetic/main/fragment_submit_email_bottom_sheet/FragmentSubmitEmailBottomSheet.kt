// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_submit_email_bottom_sheet that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_submit_email_bottom_sheet

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

val Fragment.acceptButton get() = requireView().findViewById<MaterialButton>(R.id.acceptButton)
val Fragment.emailInput get() = requireView().findViewById<TextInputLayout>(R.id.emailInput)
val Fragment.otpCodeInput get() = requireView().findViewById<TextInputLayout>(R.id.otpCodeInput)
val Fragment.sendCode get() = requireView().findViewById<MaterialButton>(R.id.sendCode)
val Fragment.submitWithGoogle get() = requireView().findViewById<MaterialButton>(R.id.submitWithGoogle)
val Fragment.closeSubmitEmailProgressbar get() = requireView().findViewById<ProgressBar>(R.id.closeSubmitEmailProgressbar)
val Fragment.closeIcon get() = requireView().findViewById<ImageView>(R.id.closeIcon)
