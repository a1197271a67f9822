// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_floating_window on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_floating_window.view

import android.view.View
import com.exbito.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

val View.enable_floating_window get() = findViewById<SwitchMaterial>(R.id.enable_floating_window)
val View.select_pairs get() = findViewById<View>(R.id.select_pairs)
val View.display_mode get() = findViewById<View>(R.id.display_mode)
