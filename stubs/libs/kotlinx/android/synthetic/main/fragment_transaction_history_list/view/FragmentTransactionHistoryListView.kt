// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_transaction_history_list on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_transaction_history_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R

val View.list get() = findViewById<RecyclerView>(R.id.list)
