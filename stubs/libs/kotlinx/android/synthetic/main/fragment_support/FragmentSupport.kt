// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_support that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_support

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R

val Fragment.list_support_items get() = requireView().findViewById<RecyclerView>(R.id.list_support_items)
