// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_active_order_list that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_active_order_list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent

val Fragment.activeOrderLayout get() = requireView().findViewById<ConstraintLayout>(R.id.activeOrderLayout)
val Fragment.orderHistoryStateView get() = requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView)
val Fragment.orderRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.orderRecyclerView)
