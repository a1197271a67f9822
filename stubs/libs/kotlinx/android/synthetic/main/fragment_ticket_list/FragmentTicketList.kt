// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_ticket_list that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_ticket_list

import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

val Fragment.add_ticket get() = requireView().findViewById<ExtendedFloatingActionButton>(R.id.add_ticket)
