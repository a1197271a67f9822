// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_reset_password on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_reset_password.view

import android.view.View
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

val View.confirm_button get() = findViewById<MaterialButton>(R.id.confirm_button)
val View.new_password get() = findViewById<io.nordadex.stadroid.ui.widget.PasswordInputEditText>(R.id.new_password)
val View.repeat_password get() = findViewById<TextInputLayout>(R.id.repeat_password)
