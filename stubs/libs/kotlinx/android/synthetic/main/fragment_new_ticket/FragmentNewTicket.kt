// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_new_ticket that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_new_ticket

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val Fragment.submit_message get() = requireView().findViewById<MaterialButton>(R.id.submit_message)
