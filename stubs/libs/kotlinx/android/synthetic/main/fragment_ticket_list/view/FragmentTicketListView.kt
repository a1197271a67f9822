// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_ticket_list on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_ticket_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent

val View.ticketRecyclerView get() = findViewById<RecyclerView>(R.id.ticketRecyclerView)
val View.ticketStateView get() = findViewById<StateViewComponent>(R.id.ticketStateView)
val View.ticket_refresh get() = findViewById<SwipeRefreshLayout>(R.id.ticket_refresh)
