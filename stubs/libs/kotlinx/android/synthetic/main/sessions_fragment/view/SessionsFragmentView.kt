// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout sessions_fragment on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.sessions_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent

val View.sessionStateView get() = findViewById<StateViewComponent>(R.id.sessionStateView)
val View.current_session get() = findViewById<View>(R.id.current_session)
val View.list_sessions get() = findViewById<RecyclerView>(R.id.list_sessions)
