// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_transaction_detail on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_transaction_detail.view

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import com.google.android.material.button.MaterialButton

val View.layout_receipt_button get() = findViewById<View>(R.id.layout_receipt_button)
val View.refresh_layout get() = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
