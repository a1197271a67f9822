// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_video_recording that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_video_recording

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

val Fragment.divider get() = requireView().findViewById<AppCompatImageView>(R.id.divider)
val Fragment.nationalCard get() = requireView().findViewById<MaterialTextView>(R.id.nationalCard)
val Fragment.nationalCardLogo get() = requireView().findViewById<MaterialTextView>(R.id.nationalCardLogo)
val Fragment.verification get() = requireView().findViewById<MaterialTextView>(R.id.verification)
val Fragment.verificationLogo get() = requireView().findViewById<AppCompatImageView>(R.id.verificationLogo)
val Fragment.verificationText get() = requireView().findViewById<MaterialTextView>(R.id.verificationText)
