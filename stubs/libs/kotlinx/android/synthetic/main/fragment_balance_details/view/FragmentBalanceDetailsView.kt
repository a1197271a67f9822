// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_balance_details on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_balance_details.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R

val View.list_transactions get() = findViewById<RecyclerView>(R.id.list_transactions)
val View.app_bar get() = findViewById<View>(R.id.app_bar)
