// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_floating_window that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_floating_window

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView

val Fragment.enable_floating_window get() = requireView().findViewById<SwitchMaterial>(R.id.enable_floating_window)
val Fragment.selected_value get() = requireView().findViewById<MaterialTextView>(R.id.selected_value)
val Fragment.selected_display_mode get() = requireView().findViewById<MaterialTextView>(R.id.selected_display_mode)
