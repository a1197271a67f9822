// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_active_order_list on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_active_order_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

val View.orderRecyclerView get() = findViewById<RecyclerView>(R.id.orderRecyclerView)
val View.label_cancel_all_orders get() = findViewById<MaterialTextView>(R.id.label_cancel_all_orders)
val View.see_all_active_orders get() = findViewById<MaterialButton>(R.id.see_all_active_orders)
