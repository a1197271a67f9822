// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_add_crypto_address that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_add_crypto_address

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

val Fragment.button_add_new_address get() = requireView().findViewById<MaterialButton>(R.id.button_add_new_address)
val Fragment.input_address get() = requireView().findViewById<TextInputLayout>(R.id.input_address)
val Fragment.input_address_name get() = requireView().findViewById<TextInputLayout>(R.id.input_address_name)
val Fragment.input_tag get() = requireView().findViewById<TextInputLayout>(R.id.input_tag)
val Fragment.layout_currency get() = requireView().findViewById<FrameLayout>(R.id.layout_currency)
val Fragment.layout_network get() = requireView().findViewById<ConstraintLayout>(R.id.layout_network)
