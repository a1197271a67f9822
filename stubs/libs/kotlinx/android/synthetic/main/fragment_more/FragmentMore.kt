// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_more that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_more

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView

val Fragment.versionText get() = requireView().findViewById<MaterialTextView>(R.id.versionText)
