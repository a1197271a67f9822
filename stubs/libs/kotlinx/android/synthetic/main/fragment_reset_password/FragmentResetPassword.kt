// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_reset_password that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_reset_password

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val Fragment.confirm_button get() = requireView().findViewById<MaterialButton>(R.id.confirm_button)
