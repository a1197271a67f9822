// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_banking_full_list that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_banking_full_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val Fragment.list_items get() = requireView().findViewById<RecyclerView>(R.id.list_items)
val Fragment.add_item get() = requireView().findViewById<MaterialButton>(R.id.add_item)
val Fragment.button_confirm get() = requireView().findViewById<MaterialButton>(R.id.button_confirm)
